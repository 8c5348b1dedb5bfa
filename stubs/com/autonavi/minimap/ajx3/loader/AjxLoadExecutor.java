// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.loader.AjxLoadExecutor): runs image load work.
package com.autonavi.minimap.ajx3.loader;

import android.content.Context;

import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.image.PictureParams;

public interface AjxLoadExecutor {
    void doLoadImage(Context context, PictureParams params, ImageCallback callback);

    ImageCache.Image doLoadImage(Context context, PictureParams params);
}
