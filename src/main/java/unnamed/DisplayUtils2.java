/*
 * Converts dp to pixels and sums text widths. Each method first asks AndroidInstantRuntime.support
 * whether the static $ipChange hook takes the call. If it does, the method returns the dispatched
 * result and skips its own body.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DisplayUtils2 {
    private static transient IpChange $ipChange;

    public static int dpToPx(Context context, int dp) {
        AppMethodBeat.i(92050);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1780439210")) {
            int result = ((Integer) ipChange.ipc$dispatch("1780439210", new Object[]{context, dp})).intValue();
            AppMethodBeat.o(92050);
            return result;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to nearest: 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.0, so the result is 5.
        int px = (int) ((((float) dp) * density) + 0.5f);
        AppMethodBeat.o(92050);
        return px;
    }

    public static int measureTextWidth(Paint paint, String text) {
        AppMethodBeat.i(92055);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "264826490")) {
            int result = ((Integer) ipChange.ipc$dispatch("264826490", new Object[]{paint, text})).intValue();
            AppMethodBeat.o(92055);
            return result;
        }
        int i = 0;
        // A null or empty text returns 0 without touching the paint.
        if (text != null && text.length() > 0) {
            float[] widths = new float[text.length()];
            paint.getTextWidths(text, widths);
            for (float size : widths) {
                // Each character width is rounded up before it is added, so widths 3.2 and 4.1
                // give 4 + 5 = 9 rather than 8.
                i += (int) Math.ceil((double) size);
            }
        }
        AppMethodBeat.o(92055);
        return i;
    }
}
