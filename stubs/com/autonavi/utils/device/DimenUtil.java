// Stand-in for the map app framework's dimension helper (com.autonavi.utils.device.DimenUtil).
package com.autonavi.utils.device;

import android.content.Context;
import android.util.DisplayMetrics;

public class DimenUtil {

    public static int dp2px(DisplayMetrics metrics, float dp) {
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dp2px(context.getResources().getDisplayMetrics(), dp);
    }
}
