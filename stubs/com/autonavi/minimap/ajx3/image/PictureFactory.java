// Stand-in for the AJX engine's picture editor (com.autonavi.minimap.ajx3.image.PictureFactory):
// turns a loaded bitmap into the drawable a view shows. Here the bitmap is wrapped at the density
// of its image variant (imageSize 2 = @2x); the nine-patch stretch insets are not rendered.
package com.autonavi.minimap.ajx3.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public final class PictureFactory {

    private PictureFactory() {
    }

    public static Drawable edit(Context context, Bitmap bitmap, PictureParams params) {
        if (bitmap == null) {
            return null;
        }
        float imageSize = params == null || params.imageSize <= 0 ? 1f : params.imageSize;
        bitmap.setDensity((int) (DisplayMetrics.DENSITY_DEFAULT * imageSize));
        return context == null ? new BitmapDrawable(null, bitmap) : new BitmapDrawable(context.getResources(), bitmap);
    }
}
