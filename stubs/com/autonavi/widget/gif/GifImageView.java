// Stand-in for the map app's GIF image view (com.autonavi.widget.gif.GifImageView): an ImageView
// that plays or pauses the GifDrawable it shows, as image or as background.
package com.autonavi.widget.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        GifDrawable gif = gif();
        if (gif != null) {
            gif.start();
        }
    }

    public void pause() {
        GifDrawable gif = gif();
        if (gif != null) {
            gif.stop();
        }
    }

    private GifDrawable gif() {
        Drawable d = getDrawable();
        if (d instanceof GifDrawable) {
            return (GifDrawable) d;
        }
        d = getBackground();
        return d instanceof GifDrawable ? (GifDrawable) d : null;
    }
}
