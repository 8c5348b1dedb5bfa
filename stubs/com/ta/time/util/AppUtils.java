// Stand-in for the UT time SDK's app helper (com.ta.time.util.AppUtils): the app's target SDK.
package com.ta.time.util;

import android.content.Context;

public class AppUtils {
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
