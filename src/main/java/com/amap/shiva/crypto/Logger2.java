/*
 * Thin wrappers over android.util.Log that pass the tag and message through unchanged and return
 * Log's result, the number of bytes written. Only debug and error are public; info, verbose and
 * warn are private.
 */
package com.amap.shiva.crypto;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class Logger2 {
    private static final String TAG = "LOG";

    public static int debug(String tag, String msg) {
        AppMethodBeat.i(15771);
        int d = Log.d(tag, msg);
        AppMethodBeat.o(15771);
        return d;
    }

    public static int error(String tag, String msg) {
        AppMethodBeat.i(15774);
        int error = Log.e(tag, msg);
        AppMethodBeat.o(15774);
        return error;
    }

    private static int info(String tag, String msg) {
        AppMethodBeat.i(15778);
        int i = Log.i(tag, msg);
        AppMethodBeat.o(15778);
        return i;
    }

    private static int verbose(String tag, String msg) {
        AppMethodBeat.i(15779);
        int v = Log.v(tag, msg);
        AppMethodBeat.o(15779);
        return v;
    }

    private static int warn(String tag, String msg) {
        AppMethodBeat.i(15781);
        int w = Log.w(tag, msg);
        AppMethodBeat.o(15781);
        return w;
    }
}
