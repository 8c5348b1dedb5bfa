// Stand-in for the AJX engine's image request (com.autonavi.minimap.ajx3.image.PictureParams): what
// a page asks a loader for, and what the loader fills in while resolving it.
package com.autonavi.minimap.ajx3.image;

import android.content.Context;
import android.net.Uri;

public class PictureParams {

    /** The url as the page wrote it. */
    public String url;

    /** The url actually loaded. */
    public String realUrl;

    public Uri loadUri;

    public int loadPolicy;

    /** Scale of the picked image variant (1, 2 or 3). */
    public float imageSize = 1f;

    /** Nine-patch insets: left, top, right, bottom. */
    public int[] stretch;

    public int scaleMode;

    public boolean isVolatile;

    public boolean isFastMode;

    public boolean isPreLoad;

    public boolean isCalculateSize;

    public boolean needHandleDecode;

    public boolean isSyncLoadCache;

    public static PictureParams make(com.autonavi.minimap.ajx3.context.IAjxContext context, String url, boolean preLoad) {
        return make(context == null ? null : context.getNativeContext(), url, preLoad);
    }

    public static PictureParams make(Context context, String url, boolean preLoad) {
        PictureParams params = new PictureParams();
        params.url = url;
        params.realUrl = url;
        params.loadUri = url == null ? null : Uri.parse(url);
        params.isPreLoad = preLoad;
        return params;
    }
}
