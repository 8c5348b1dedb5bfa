/*
 * Holds one static helper that moves the trailing alpha byte of a hex color string to the front.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ColorUtils {
    private static transient IpChange $ipChange;

    // Turns a "#RRGGBBAA" color into "#AARRGGBB"; other values are returned unchanged
    public static String normalizeColor(String color) {
        AppMethodBeat.i(83344);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1194931175")) {
            String result = (String) ipChange.ipc$dispatch("-1194931175", new Object[]{color});
            AppMethodBeat.o(83344);
            return result;
        }
        // Only nine-character strings are rearranged: "#11223344" gives rgb "112233" and returns
        // "#44112233". Null, empty and other lengths pass through unchanged, and the first
        // character is replaced by '#' whatever it was.
        if (!TextUtils.isEmpty(color) && color.length() == 9) {
            String rgb = color.substring(1, 7);
            color = "#" + color.substring(7) + rgb;
        }
        AppMethodBeat.o(83344);
        return color;
    }
}
