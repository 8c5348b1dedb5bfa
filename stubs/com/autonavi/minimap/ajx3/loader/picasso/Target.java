// Stand-in for the AJX engine's image loader (com.autonavi.minimap.ajx3.loader.picasso.Target): where
// a loaded picture is delivered, on the main thread.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import pl.droidsonroids.gif.GifDrawable;

public interface Target {
    void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);

    void onGifDrawableLoaded(GifDrawable gifDrawable, Picasso.LoadedFrom from);
}
