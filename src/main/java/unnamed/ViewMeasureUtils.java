package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Lays a detached view out at a fixed size, so it can be drawn into a marker bitmap.
 */
public class ViewMeasureUtils {
    private static transient IpChange $ipChange;

    /**
     * Measures the view exactly at width x height dp and lays it out at the top left corner. For
     * example, 56 x 56 on a density-2 screen gives a 112 x 112 pixel view.
     */
    public static void layout(View view, int width, int height) {
        AppMethodBeat.i(82781);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1917309532")) {
            ipChange.ipc$dispatch("-1917309532", new Object[]{view, Integer.valueOf(width), Integer.valueOf(height)});
            AppMethodBeat.o(82781);
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        int widthPx = (int) (width * density + 0.5f);
        int heightPx = (int) (height * density + 0.5f);
        view.measure(View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, widthPx, heightPx);
        AppMethodBeat.o(82781);
    }
}
