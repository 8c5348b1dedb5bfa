// Stand-in for the AJX engine (com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction): loads an
// image a page names by http url, through the executor the host hands in; the load policy is a set
// of flag bits.
package com.autonavi.minimap.ajx3.loader.action;

import android.content.Context;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.AjxLoadExecutor;
import com.autonavi.minimap.ajx3.loader.ImageCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class AjxHttpLoadAction {
    public static final int POLICY_VOLATILE = 1;
    public static final int POLICY_FAST_MODE = 1 << 1;
    public static final int POLICY_PRE_LOAD = 1 << 2;
    public static final int POLICY_GIF = 1 << 3;
    public static final int POLICY_CALCULATE_SIZE = 1 << 4;
    public static final int POLICY_SYNC_LOAD_CACHE = 1 << 5;

    protected final AjxLoadExecutor mExecutor;

    public AjxHttpLoadAction(AjxLoadExecutor executor) {
        mExecutor = executor;
    }

    /** Reads the url's bytes; null when it cannot be read. */
    public byte[] loadImage(Context context, PictureParams params) {
        String url = params.realUrl != null ? params.realUrl : params.url;
        if (url == null) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    public void loadImage(Context context, PictureParams params, ImageCallback callback, View view, IAjxContext ajxContext) {
        mExecutor.doLoadImage(context, params, callback);
    }

    protected int handleVolatile(int policy) {
        return policy | POLICY_VOLATILE;
    }

    protected int handleFastMode(int policy) {
        return policy | POLICY_FAST_MODE;
    }

    protected int handlePreLoadPolicy(int policy) {
        return policy | POLICY_PRE_LOAD;
    }

    protected int handleGifPolicy(int policy) {
        return policy | POLICY_GIF;
    }

    protected int handleCalculateSize(int policy) {
        return policy | POLICY_CALCULATE_SIZE;
    }

    protected int handleSyncLoadCache(int policy) {
        return policy | POLICY_SYNC_LOAD_CACHE;
    }

    /** Delivers an image the executor already holds; false when it has none. */
    protected boolean doLoadImageSync(Context context, PictureParams params, ImageCallback callback) {
        ImageCache.Image image = mExecutor.doLoadImage(context, params);
        if (image == null) {
            return false;
        }
        if (image.gif != null) {
            callback.onGifLoaded(image.gif);
        } else if (image.bitmap != null) {
            callback.onBitmapLoaded(image.bitmap);
        } else {
            return false;
        }
        return true;
    }
}
