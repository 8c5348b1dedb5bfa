/*
 * Logging and number-formatting helpers used while building and reporting trace uploads.
 */
package com.amap.api.col.gather;

import com.amap.api.col.gather.rr;
import com.amap.api.col.gather.sv;
import com.amap.api.trace.TraceConfig;
import com.amap.sctx.utils.f;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TraceUtil {

    /**
     * Passes the message before the tag to sv.b, along with f.b(), which is the reverse of this
     * method's own argument order. Any Throwable is swallowed, so logging cannot fail a caller.
     */
    public static void log(String paramString1, String paramString2) {
        AppMethodBeat.i(101594);
        try {
            sv.b(f.b(), paramString2, paramString1);
            AppMethodBeat.o(101594);
            return;
        } catch (Throwable localThrowable) {
            AppMethodBeat.o(101594);
        }
    }

    private static rr logWriter;

    /**
     * Multiplies by 3.6, turning metres per second into kilometres per hour, then truncates: 10
     * gives 36.0.
     */
    public static double speedToKmh(double paramDouble) {
        AppMethodBeat.i(101595);
        paramDouble = truncateToThreeDecimals(3.6D * paramDouble);
        AppMethodBeat.o(101595);
        return paramDouble;
    }

    // Output is disabled; only the log tag is read.
    public static void logWithLevel(int paramInt, String paramString) {
        AppMethodBeat.i(101596);
        if (paramInt == 0) {
            String str = TraceConfig.LOG_TAG;
            AppMethodBeat.o(101596);
            return;
        }
        String str = TraceConfig.LOG_TAG;
        AppMethodBeat.o(101596);
    }

    /**
     * Truncates toward zero instead of rounding: 12.34567 becomes 12345.67, is cast to 12345, and
     * gives 12.345, while -1.2345 gives -1.234. Products outside the long range are clamped by the
     * cast.
     */
    public static double truncateToThreeDecimals(double paramDouble) {
        return (long) (paramDouble * 1000.0D) / 1000.0D;
    }
}
