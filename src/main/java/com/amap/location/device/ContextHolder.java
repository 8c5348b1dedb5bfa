/*
 * Keeps one process-wide application context derived from the context passed in; null arguments
 * are ignored, and reads return null until a context is set.
 */
package com.amap.location.device;

import android.content.Context;

public class ContextHolder {
    private static volatile Context appContext;

    public static void setContext(Context ctx) {
        if (ctx != null) {
            appContext = ctx.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
