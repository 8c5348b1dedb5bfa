// Stand-in for the AJX engine's default image executor
// (com.autonavi.minimap.ajx3.loader.DefaultImageExecutor): loads the request's url through the
// engine's image cache and reports the outcome.
package com.autonavi.minimap.ajx3.loader;

import android.content.Context;

import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.image.PictureParams;

public class DefaultImageExecutor implements AjxLoadExecutor {

    private static String urlOf(PictureParams params) {
        return params.realUrl != null ? params.realUrl : params.url;
    }

    public void doLoadImage(Context context, PictureParams params, ImageCallback callback) {
        ImageCache.Image image = doLoadImage(context, params);
        if (image == null) {
            callback.onBitmapFailed(null);
        } else if (image.gif != null) {
            callback.onGifLoaded(image.gif);
        } else {
            callback.onBitmapLoaded(image.bitmap);
        }
    }

    public ImageCache.Image doLoadImage(Context context, PictureParams params) {
        return ImageCache.getInstance(context).getImage(urlOf(params));
    }
}
