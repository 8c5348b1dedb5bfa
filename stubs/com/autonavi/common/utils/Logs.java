// Stand-in for the map app framework's log helper (com.autonavi.common.utils.Logs): writes to
// android.util.Log.
package com.autonavi.common.utils;

import android.util.Log;

public class Logs {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static String getPrintStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
