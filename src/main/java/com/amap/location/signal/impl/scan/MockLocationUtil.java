/*
 * Reports whether a Location came from a mock provider by calling Location.isFromMockProvider
 * through reflection, looking the Method up once and caching it in a static field for later calls.
 * A null location or any reflection failure yields false.
 */
package com.amap.location.signal.impl.scan;

import android.location.Location;

import com.amap.location.support.log.ALLog;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

public class MockLocationUtil {
    private static long lastMockCheckTime;
    private static Method isMockMethod;

    public static boolean isMockLocation(Location location) {
        AppMethodBeat.i(67659);
        if (location == null) {
            AppMethodBeat.o(67659);
            return false;
        }
        boolean z = false;
        try {
            if (isMockMethod == null) {
                isMockMethod = Location.class.getMethod("isFromMockProvider", new Class[0]);
            }
            if (isMockMethod != null) {
                z = ((Boolean) isMockMethod.invoke(location, new Object[0])).booleanValue();
            }
            AppMethodBeat.o(67659);
            return z;
        } catch (Exception e) {
            ALLog.d(e);
            AppMethodBeat.o(67659);
            return false;
        }
    }
}
