// Stand-in for the map app framework's screen helper (com.autonavi.utils.device.ScreenUtil): the
// screen size (a Rect of width x height pixels), its density and the status bar's height.
package com.autonavi.utils.device;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static Rect getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
