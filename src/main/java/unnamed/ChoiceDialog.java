package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 底部弹出的选择对话框：一列可选项，下方一个取消按钮
 */
public class ChoiceDialog extends Dialog {
    private static transient IpChange $ipChange;
    public final ListView listView;
    public final Button cancelButton;

    public ChoiceDialog(Activity activity) {
        super(activity);
        AppMethodBeat.i(90101);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(activity);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cancelButton = new Button(activity);
        cancelButton.setText(android.R.string.cancel);
        root.addView(cancelButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        AppMethodBeat.o(90101);
    }

    public void setAdapter(ListAdapter adapter) {
        AppMethodBeat.i(90102);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1873310542")) {
            change.ipc$dispatch("-1873310542", new Object[]{this, adapter});
            AppMethodBeat.o(90102);
            return;
        }
        listView.setAdapter(adapter);
        AppMethodBeat.o(90102);
    }

    public ListAdapter getAdapter() {
        AppMethodBeat.i(90103);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1260571954")) {
            ListAdapter adapter = (ListAdapter) change.ipc$dispatch("1260571954", new Object[]{this});
            AppMethodBeat.o(90103);
            return adapter;
        }
        ListAdapter adapter = listView.getAdapter();
        AppMethodBeat.o(90103);
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        AppMethodBeat.i(90104);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-599434211")) {
            change.ipc$dispatch("-599434211", new Object[]{this, listener});
            AppMethodBeat.o(90104);
            return;
        }
        listView.setOnItemClickListener(listener);
        AppMethodBeat.o(90104);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        AppMethodBeat.i(90105);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1747902733")) {
            change.ipc$dispatch("1747902733", new Object[]{this, listener});
            AppMethodBeat.o(90105);
            return;
        }
        cancelButton.setOnClickListener(listener);
        AppMethodBeat.o(90105);
    }
}
