// Stand-in for the AJX engine's video view helpers (com.autonavi.minimap.ajx3.widget.view.video.util.Utils):
// the window's width in pixels.
package com.autonavi.minimap.ajx3.widget.view.video.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Utils {
    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
