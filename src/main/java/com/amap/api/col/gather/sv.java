package com.amap.api.col.gather;

import android.util.Log;

/**
 * 注释: 异常与信息记录（ErrorReporter 的简短入口）
 */
public final class sv {
    private sv() {
    }

    public static void c(Throwable t, String className, String method) {
        ErrorReporter.reportException(t, className, method);
    }

    public static void b(Object source, String message, String method) {
        Log.i("sv", String.valueOf(source) + "#" + method + ": " + message);
    }
}
