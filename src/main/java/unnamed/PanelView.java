package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.map.fragmentcontainer.IViewLayer;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 页面底部的选项面板：标题和一列选项，点选一项回调 onItemSelected；返回键、点面板外和关闭回调 onCancel
 */
public class PanelView implements IViewLayer {
    private static transient IpChange $ipChange;
    public final FrameLayout rootView;
    public final LinearLayout listLayout;
    public final PanelCallback callback;

    public interface PanelCallback {
        void onItemSelected(SheetItem sheet);

        void onCancel();
    }

    public PanelView(Context context, String title, List<SheetItem> items, PanelCallback callback) {
        AppMethodBeat.i(74321);
        this.callback = callback;
        this.rootView = new FrameLayout(context);
        this.rootView.setBackgroundColor(0x80000000);
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelView.this.callback.onCancel();
            }
        });
        this.listLayout = new LinearLayout(context);
        this.listLayout.setOrientation(LinearLayout.VERTICAL);
        this.listLayout.setBackgroundColor(0xFFFFFFFF);
        // 面板内的点击不当作点面板外
        this.listLayout.setClickable(true);
        if (title != null && title.length() > 0) {
            TextView titleView = newRow(context, title, 0xFF6B7886);
            this.listLayout.addView(titleView);
        }
        for (final SheetItem item : items) {
            TextView row = newRow(context, item.item.title, item.item.color);
            row.setSelected(item.checked);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PanelView.this.callback.onItemSelected(item);
                }
            });
            this.listLayout.addView(row);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.rootView.addView(this.listLayout, params);
        AppMethodBeat.o(74321);
    }

    public static TextView newRow(Context context, String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        return row;
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    @Override
    public void showBackground(boolean show) {
        this.rootView.setBackgroundColor(show ? 0x80000000 : 0);
    }

    @Override
    public boolean onBackPressed() {
        AppMethodBeat.i(74322);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1452383112")) {
            boolean handled = ((Boolean) ipChange.ipc$dispatch("-1452383112", new Object[]{this})).booleanValue();
            AppMethodBeat.o(74322);
            return handled;
        }
        this.callback.onCancel();
        AppMethodBeat.o(74322);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void dismiss() {
        this.callback.onCancel();
    }
}
