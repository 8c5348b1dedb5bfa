// Stand-in for the AJX engine's snapshot helper (com.autonavi.minimap.ajx3.util.SnapshotUtil):
// draws a view into a new bitmap of its size; null when the view has no size yet.
package com.autonavi.minimap.ajx3.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class SnapshotUtil {
    public static Bitmap getSnapShotByView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
