// Stand-in for the map app framework's exception helper (com.autonavi.utils.CatchExceptionUtil):
// prints a caught exception's stack trace.
package com.autonavi.utils;

public class CatchExceptionUtil {
    public static void normalPrintStackTrace(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
