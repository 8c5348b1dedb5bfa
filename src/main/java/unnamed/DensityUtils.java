/*
 * Converts a density-independent length to whole pixels from the context's display metrics. A
 * runtime IpChange hook can replace the conversion, and an AppMethodBeat i/o pair brackets both
 * returns.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DensityUtils {
    private static transient IpChange $ipChange;

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dpToPx(Context context, float dp) {
          AppMethodBeat.i(96380);
          IpChange $ipChange = DensityUtils.$ipChange;
          if (AndroidInstantRuntime.support($ipChange, "-1692189365")) {
            int n = ((Integer) $ipChange.ipc$dispatch("-1692189365", new Object[]{context, new Float(dp)})).intValue();
            AppMethodBeat.o(96380);
            return n;
          } else {
              // The int cast truncates toward zero, so a length of 1.5 px after scaling becomes 1.
              int n = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
              AppMethodBeat.o(96380);
              return n;
          }
         }
}
