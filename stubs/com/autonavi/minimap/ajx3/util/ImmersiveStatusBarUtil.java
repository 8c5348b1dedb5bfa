// Stand-in for the AJX engine's status bar helper (com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil):
// lays the window under a transparent status bar and picks light or dark status bar text.
package com.autonavi.minimap.ajx3.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersiveStatusBarUtil {
    private static boolean supportFlag = true;

    public static void updateSupportFlag(boolean support) {
        supportFlag = support;
    }

    public static boolean isDeviceSupportImmersive() {
        return supportFlag && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Light status bar: dark text over a light page.
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        apply(activity, color, true);
    }

    /**
     * Dark status bar: light text over a dark page.
     */
    public static void setStatusBarDarkMode(Activity activity, int color) {
        apply(activity, color, false);
    }

    /**
     * The window's flags are set again when the activity regains focus.
     */
    public static void onActivityFocused(Activity activity) {
        if (activity == null || activity.getWindow() == null || !isDeviceSupportImmersive()) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void apply(Activity activity, int color, boolean lightMode) {
        if (activity == null || activity.getWindow() == null || !isDeviceSupportImmersive()) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
