/*
 * Stand-in for the hot-patch runtime's PreferencesProviderUtils (outside code, not fetched): values
 * of the runtime's settings, kept in the app's shared preferences file of the given name.
 */
package com.android.alibaba.ip.utils;

import android.content.Context;

public final class PreferencesProviderUtils {
    private PreferencesProviderUtils() {
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
