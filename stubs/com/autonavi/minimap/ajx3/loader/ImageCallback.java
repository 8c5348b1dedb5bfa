// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.loader.ImageCallback): the outcome of one
// image load.
package com.autonavi.minimap.ajx3.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import pl.droidsonroids.gif.GifDrawable;

public interface ImageCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onGifLoaded(GifDrawable gifDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);

    void onBitmapFailed(Drawable errorDrawable);
}
