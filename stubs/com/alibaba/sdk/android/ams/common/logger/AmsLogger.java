// Stand-in for the push SDK's logger (com.alibaba.sdk.android.ams.common.logger.AmsLogger):
// named loggers writing to the Android log.
package com.alibaba.sdk.android.ams.common.logger;

import android.util.Log;

public class AmsLogger {
    private final String tag;

    private AmsLogger(String tag) {
        this.tag = tag;
    }

    public static AmsLogger getLogger(String tag) {
        return new AmsLogger(tag);
    }

    public void i(String message) {
        Log.i(tag, String.valueOf(message));
    }

    public void d(String message) {
        Log.d(tag, String.valueOf(message));
    }

    public void w(String message) {
        Log.w(tag, String.valueOf(message));
    }

    public void e(String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
