/*
 * Static helpers: a device id read through CookieManager, and a URL test against one pattern
 * compiled when the class loads.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.app.BaseMapApplication;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.regex.Pattern;

public class UrlUtils {
    private static transient IpChange $ipChange;
    public static Pattern urlPattern;

    static {
        AppMethodBeat.i(81750);
        // Compiled once: http or https, then ://, then at least one word character or dot, then
        // any tail without whitespace.
        urlPattern = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
        AppMethodBeat.o(81750);
    }

    public static String getDeviceId() {
        AppMethodBeat.i(81748);
        if (AndroidInstantRuntime.support($ipChange, "-254730667")) {
            String str = (String) $ipChange.ipc$dispatch("-254730667", new Object[0]);
            AppMethodBeat.o(81748);
            return str;
        }
        // Every call goes through CookieManager.getInstance with the context from
        // BaseMapApplication.
        String deviceId = CookieManager.getInstance(BaseMapApplication.getContext()).getDeviceId();
        AppMethodBeat.o(81748);
        return deviceId;
    }

    public static boolean isUrl(String str) {
        AppMethodBeat.i(81749);
        if (AndroidInstantRuntime.support($ipChange, "219132649")) {
            boolean booleanValue = ((Boolean) $ipChange.ipc$dispatch("219132649", new Object[]{str})).booleanValue();
            AppMethodBeat.o(81749);
            return booleanValue;
        }
        boolean matches = urlPattern.matcher(str).matches();
        AppMethodBeat.o(81749);
        return matches;
    }
}
