/*
 * Exposes image cache operations to script code under the module name "img": evicting cached
 * paths, preloading a batch with one callback, and preloading each path while reporting its pixel
 * size. Every method first needs a native Android context; without one, eviction does nothing and
 * the preload methods answer their callback with (null, false). Per-path size results are sent
 * back as JSON strings.
 */
package com.talvovo.ajx3.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

@AjxModule("img")
public class ModuleImage extends AbstractModule {
    public static final String MODULE_NAME = "img";

    public ModuleImage(IAjxContext context) {
        super(context);
    }

    @AjxMethod("evictCache")
    public void evictCache(final String[] paths){
        // Without a native context the eviction is skipped silently, with no result reported to
        // the caller.
        if (getNativeContext() != null){
            ImageCache.getInstance(getNativeContext()).evictCache(getContext(),paths);
        }
    }
    @AjxMethod("preloadSize")
    public void newPreLoadImage(final String[] paths, final JsFunctionCallback callback){
        final Context context= getNativeContext();
        // A null or empty array, or a missing context, produces a single callback(null, false) and
        // starts no loading.
        if(paths == null || paths.length == 0 || context == null) {
            callback.callback(null, false);
            return;
        }
        // Each path starts its own preload with its own listener, so three paths can produce up to
        // three callbacks, arriving in whatever order the loads finish.
        for(final String path : paths){
            ImageCache.getInstance(getNativeContext()).preLoad(getContext(),path, new ImageCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // For example, a 640x480 bitmap yields
                    // {"path":path,"status":true,"width":640,"height":480}.
                    JSONObject result = new JSONObject();
                    try {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        result.put("path", path);
                        result.put("status",true);
                        result.put("width",width);
                        result.put("height",height);
                    } catch (JSONException e) {
                    }
                    callback.callback(result.toString());

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // A failure report carries only the path and status false, with no size
                    // fields.
                    JSONObject result = new JSONObject();
                    try {
                        result.put("path", path);
                        result.put("status",false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.callback(result.toString());

                }

                @Override
                public void onGifLoaded(GifDrawable gifDrawable) {

                }
            });
        }


    }

    @AjxMethod("preload")
    public void preloadimage(final String[] paths, JsFunctionCallback callback) {

        final Context context= getNativeContext();
        if(paths == null || paths.length == 0 || context == null) {
            callback.callback(null, false);
            return;
        }
        if(context != null) {

            // The whole array and the callback go to the cache in one call, so how and how often
            // results are reported is decided by ImageCache.
            ImageCache.getInstance(getNativeContext()).preLoad(getContext(),paths, callback);
        }

    }
}
