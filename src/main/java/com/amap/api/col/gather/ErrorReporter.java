package com.amap.api.col.gather;

import android.util.Log;

/**
 * 注释: 捕获到的异常的统一记录（类名、方法名）
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void reportException(Throwable t, String className, String method) {
        if (t == null) {
            return;
        }
        Log.e(TAG, className + "#" + method, t);
    }

    public static void report(Throwable t, String className, String method) {
        reportException(t, className, method);
    }

    public static void recordError(Throwable t, String className, String method) {
        reportException(t, className, method);
    }
}
