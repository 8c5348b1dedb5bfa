// Stand-in for the map app's view helper (com.autonavi.utils.ui.ViewUtil): unbindDrawables
// detaches the background and image drawables of a view tree so they can be freed.
package com.autonavi.utils.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewUtil {

    public static void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
            view.setBackground(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindDrawables(group.getChildAt(i));
            }
        }
    }
}
