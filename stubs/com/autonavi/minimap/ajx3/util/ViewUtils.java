// Stand-in for the AJX engine's view helpers (com.autonavi.minimap.ajx3.util.ViewUtils): sets a
// view's background drawable.
package com.autonavi.minimap.ajx3.util;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
