/*
 * Stand-in for Tencent Matrix's method tracer AppMethodBeat. The served matrix-trace-canary 0.6.0
 * hooks the system's ActivityThread handler on its first call and fails under the host here, so
 * the build takes this plain stand-in: the method-in/out and focus marks that the code makes are
 * accepted and nothing is traced.
 */
package com.tencent.matrix.trace.core;

import android.app.Activity;

public final class AppMethodBeat {
    private AppMethodBeat() {
    }

    public static void i(int methodId) {
    }

    public static void o(int methodId) {
    }

    public static void at(Activity activity, boolean isFocus) {
    }
}
