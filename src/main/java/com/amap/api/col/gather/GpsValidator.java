/*
 * Accepts a location only when it is non-null and its provider is exactly "gps", and logs why
 * anything else is rejected.
 */
package com.amap.api.col.gather;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GpsValidator {
    private static long lastTime;

    /**
     * The provider comparison is case-sensitive, so "GPS" is rejected.
     */
    public static boolean isValidGps(AmapLocation p) {
        AppMethodBeat.i(72261);
        if (p == null) {
            ALLog.d("ice_gather", "GPS无效，空值");
            AppMethodBeat.o(72261);
            return false;
        } else if (!p.getProvider().equals("gps")) {
            ALLog.d("ice_gather", "GPS无效，非GPS：" + p.getProvider());
            AppMethodBeat.o(72261);
            return false;
        } else {
            AppMethodBeat.o(72261);
            return true;
        }
    }
}
