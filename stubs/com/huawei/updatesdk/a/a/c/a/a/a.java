package com.huawei.updatesdk.a.a.c.a.a;

import android.util.Log;

/**
 * Stands in for the Huawei update SDK's logger: b(tag, message) writes an error line to logcat.
 */
public final class a {
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
