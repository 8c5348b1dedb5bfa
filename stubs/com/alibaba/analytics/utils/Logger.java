// Stand-in for the analytics SDK's logger (com.alibaba.analytics.utils.Logger): writes to the
// Android log.
package com.alibaba.analytics.utils;

import android.util.Log;

public class Logger {
    public static final String TAG = "Analytics";

    public static void e() {
        Log.e(TAG, "error", new Throwable());
    }

    public static void e(String tag, Object... objs) {
        Log.e(TAG, tag + " " + java.util.Arrays.toString(objs));
    }

    public static void d(String tag, Object... objs) {
        Log.d(TAG, tag + " " + java.util.Arrays.toString(objs));
    }
}
