/*
 * Static string checks that decide which request paths the navigation proxy handles. normalizePath
 * strips one leading and one trailing slash so that paths compare equal to whitelist entries
 * written without them. isWhitelistedPath and isDrivingPickupPath both normalize and then look the
 * result up in the supplied list; the second also requires an exact pickup-route match.
 * isValidHost checks a host or URL shape.
 */
package com.amap.sctx.core.proxy;

import android.text.TextUtils;

import com.amap.sctx.driver.DriverLogger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;
import java.util.regex.Pattern;

public final class ProxyUtil {

    /**
     * Accepts an optional http or https scheme, one or more dot-separated labels of word
     * characters or hyphens, and an optional path; "a.b/v1" matches, while "localhost" fails
     * because a dot is required. The pattern is compiled on each call.
     */
    public static boolean isValidHost(String url) {
        AppMethodBeat.i(103173);
        boolean match = Pattern.compile("^(http(s)?:\\/\\/)?([\\w-]+\\.)+[\\w-]+(\\/[\\w- .\\/\\?%&=]*)?$").matcher(url).matches();
        AppMethodBeat.o(103173);
        return match;
    }

    public static boolean isDrivingPickupPath(String path, List<String> urls) {
        AppMethodBeat.i(103174);
        if (TextUtils.isEmpty(path)) {
            DriverLogger.log(1, false, "SCTXProxyUtil", null, -1, "checkPickupPathInWrite", "path is empty ");
            AppMethodBeat.o(103174);
            return false;
        }
        String normalPath = normalizePath(path);
        // Requires the normalized path to be both listed and exactly the pickup route, so
        // "/v1/route/pickup/driving/" passes once the list holds the slash-free form.
        if ((urls != null && urls.contains(normalPath)) && !TextUtils.isEmpty(normalPath) && "v1/route/pickup/driving".equals(normalPath)) {
            AppMethodBeat.o(103174);
            return true;
        }
        AppMethodBeat.o(103174);
        return false;
    }

    public static boolean isWhitelistedPath(String path, List<String> urls) {
        AppMethodBeat.i(103175);
        if (TextUtils.isEmpty(path)) {
            DriverLogger.log(1, false, "SCTXProxyUtil", null, -1, "checkPickupPathInWrite", "path is empty ");
            AppMethodBeat.o(103175);
            return false;
        }
        String normalPath = normalizePath(path);
        if (urls == null || !urls.contains(normalPath)) {
            AppMethodBeat.o(103175);
            return false;
        }
        AppMethodBeat.o(103175);
        return true;
    }

    public static String normalizePath(String path) {
        AppMethodBeat.i(103176);
        if (TextUtils.isEmpty(path)) {
            AppMethodBeat.o(103176);
            return path;
        }
        // Each replaceAll removes at most one slash at its end: "//a/" becomes "/a".
        String normalized = path.replaceAll("^/", "").replaceAll("/$", "");
        AppMethodBeat.o(103176);
        return normalized;
    }
}
