/*
 * Logging entry points for debug, info, verbose, warn and error, each with and without a
 * Throwable. Every method brackets itself with AppMethodBeat.i and AppMethodBeat.o and hands its
 * arguments to $ipChange when a replacement is reported. On the normal path the shown bodies write
 * nothing, whatever LOG_ENABLE holds.
 */
package com.autonavi.crash.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LogUtil {
    /**
     * Replacement handler checked first by each logging method before its own body runs.
     */
    private static transient IpChange $ipChange;
    /**
     * Public and mutable, so any caller can change it at runtime; each method reads it only on the
     * path where no replacement is dispatched.
     */
    public static boolean LOG_ENABLE = true;

    /**
     * Private so the class is used only through its static methods.
     */
    private LogUtil() {
    }

    /**
     * The two-argument methods share one pattern: enter trace, dispatch tag and msg if a
     * replacement exists, otherwise test LOG_ENABLE, then exit trace with the same id.
     */
    public static void d(String tag, String msg) {
        AppMethodBeat.i(9467);
        if (AndroidInstantRuntime.support($ipChange, "714724620")) {
            $ipChange.ipc$dispatch("714724620", new Object[]{tag, msg});
        } else if (LOG_ENABLE) {

        }
        AppMethodBeat.o(9467);
    }

    public static void i(String tag, String msg) {
        AppMethodBeat.i(9476);
        if (AndroidInstantRuntime.support($ipChange, "-567309977")) {
            $ipChange.ipc$dispatch("-567309977", new Object[]{tag, msg});
        } else if (LOG_ENABLE) {

        }
        AppMethodBeat.o(9476);
    }

    public static void v(String tag, String msg) {
        AppMethodBeat.i(9471);
        if (AndroidInstantRuntime.support($ipChange, "1253360826")) {
            $ipChange.ipc$dispatch("1253360826", new Object[]{tag, msg});
        } else if (LOG_ENABLE) {

        }
        AppMethodBeat.o(9471);
    }

    public static void w(String tag, String msg) {
        AppMethodBeat.i(9483);
        if (AndroidInstantRuntime.support($ipChange, "-1580026471")) {
            $ipChange.ipc$dispatch("-1580026471", new Object[]{tag, msg});
        } else if (LOG_ENABLE) {

        }
        AppMethodBeat.o(9483);
    }

    public static void e(String tag, String msg) {
        AppMethodBeat.i(9493);
        if (AndroidInstantRuntime.support($ipChange, "-2118662677")) {
            $ipChange.ipc$dispatch("-2118662677", new Object[]{tag, msg});
        } else if (LOG_ENABLE) {

        }
        AppMethodBeat.o(9493);
    }

    /**
     * The three-argument overloads follow the same pattern as the two-argument ones, also passing
     * the Throwable to the dispatch; each uses its own id for both trace calls.
     */
    public static void d(String tag, String msg, Throwable tr) {
        AppMethodBeat.i(9469);
        if (AndroidInstantRuntime.support($ipChange, "1175060073")) {
            $ipChange.ipc$dispatch("1175060073", new Object[]{tag, msg, tr});
        } else if (LOG_ENABLE) {

        }
        AppMethodBeat.o(9469);
    }

    public static void i(String tag, String msg, Throwable tr) {
        AppMethodBeat.i(9479);
        if (AndroidInstantRuntime.support($ipChange, "-363454226")) {
            $ipChange.ipc$dispatch("-363454226", new Object[]{tag, msg, tr});
        } else if (LOG_ENABLE) {

        }
        AppMethodBeat.o(9479);
    }

    public static void v(String tag, String msg, Throwable tr) {
        AppMethodBeat.i(9473);
        if (AndroidInstantRuntime.support($ipChange, "1649362811")) {
            $ipChange.ipc$dispatch("1649362811", new Object[]{tag, msg, tr});
        } else if (LOG_ENABLE) {

        }
        AppMethodBeat.o(9473);
    }

    public static void w(String tag, String msg, Throwable tr) {
        AppMethodBeat.i(9488);
        if (AndroidInstantRuntime.support($ipChange, "482666492")) {
            $ipChange.ipc$dispatch("482666492", new Object[]{tag, msg, tr});
        } else if (LOG_ENABLE) {

        }
        AppMethodBeat.o(9488);
    }

    /**
     * As with every method here, the id given to AppMethodBeat.i must match the one given to
     * AppMethodBeat.o so the trace pairs up.
     */
    public static void e(String tag, String msg, Throwable tr) {
        AppMethodBeat.i(9498);
        if (AndroidInstantRuntime.support($ipChange, "8363754")) {
            $ipChange.ipc$dispatch("8363754", new Object[]{tag, msg, tr});
        } else if (LOG_ENABLE) {

        }
        AppMethodBeat.o(9498);
    }
}
