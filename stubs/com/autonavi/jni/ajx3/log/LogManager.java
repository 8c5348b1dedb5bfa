// Stand-in for the AJX engine's JS log sink (com.autonavi.jni.ajx3.log.LogManager): JS errors,
// runtime exceptions and prints of the pages, written to the Android log.
package com.autonavi.jni.ajx3.log;

import android.util.Log;

public class LogManager {
    public static final String TAG = "AjxJs";

    public static void jsErrorLog(String error) {
        Log.e(TAG, String.valueOf(error));
    }

    public static void jsRuntimeExceptionLog(String message, String stack) {
        Log.e(TAG, message + "\n" + stack);
    }

    public static void jsPrintLog(int level, String message, String tag) {
        Log.println(level <= 0 ? Log.INFO : Log.WARN, TAG, "[" + tag + "] " + message);
    }
}
