// Stand-in for the AJX engine's loader base (com.autonavi.minimap.ajx3.loader.AbstractAjxLoader): a
// loader the engine picks by url scheme to load a page's images.
package com.autonavi.minimap.ajx3.loader;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureParams;

public abstract class AbstractAjxLoader {

    protected final Context mContext;

    /** Load actions of this loader by load policy. */
    protected final SparseArray mActions;

    public AbstractAjxLoader(Context context, SparseArray actions) {
        this.mContext = context;
        this.mActions = actions;
    }

    public abstract void loadImage(View view, IAjxContext ajxContext, PictureParams params, ImageCallback callback);

    public abstract void preLoadImage(PictureParams params, ImageCallback callback);

    public abstract byte[] loadImage(PictureParams params);

    public abstract String processingPath(PictureParams params);

    /** Width, height and scale of the image. */
    public abstract float[] readImageSize(PictureParams params);
}
