// Stand-in for the AJX engine's picture helper of image views
// (com.autonavi.minimap.ajx3.widget.property.PictureHelper): loads a view's "src" through the
// engine's image cache into the ImageView; drawing around the picture is left to the view.
package com.autonavi.minimap.ajx3.widget.property;

import android.graphics.Canvas;
import android.widget.ImageView;

import com.autonavi.minimap.ajx3.image.ImageCache;

public class PictureHelper {
    private final BaseProperty<? extends ImageView> property;
    private String src;

    public PictureHelper(BaseProperty<? extends ImageView> property) {
        this.property = property;
    }

    public void setSrc(String src) {
        this.src = src;
        notifySrcChange();
    }

    /** Loads the current src again into the view; a src that does not load clears the picture. */
    public void notifySrcChange() {
        ImageView view = property.getView();
        ImageCache.Image image = src == null || src.isEmpty() ? null
                : ImageCache.getInstance(view.getContext()).getImage(src);
        if (image == null) {
            view.setImageDrawable(null);
        } else if (image.gif != null) {
            view.setImageDrawable(image.gif);
        } else {
            view.setImageBitmap(image.bitmap);
        }
    }

    public void beforeDraw(Canvas canvas) {
    }

    public void afterDraw(Canvas canvas) {
    }
}
