// Stand-in for the AJX engine's log helper (com.autonavi.minimap.ajx3.util.LogHelper): init turns
// the engine log on or off; jniLogForce writes a line whatever the setting.
package com.autonavi.minimap.ajx3.util;

import android.content.Context;
import android.util.Log;

public class LogHelper {
    public static final String TAG = "Ajx";
    private static volatile boolean enabled = false;

    public static void init(boolean enable, Context context) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void jniLogForce(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
