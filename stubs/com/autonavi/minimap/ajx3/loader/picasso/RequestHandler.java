// Stand-in for the AJX engine's image loader (com.autonavi.minimap.ajx3.loader.picasso.RequestHandler):
// loads the requests whose uri it claims; the app adds its own, the loader has one for files and
// content uris.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.Bitmap;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public abstract class RequestHandler {

    public abstract boolean canHandleRequest(Request request);

    /** The loaded picture, or null when it cannot be loaded. */
    public abstract Result load(Request request, int networkPolicy) throws IOException;

    public static final class Result {
        public final Bitmap bitmap;
        public final GifDrawable gifDrawable;
        public final Picasso.LoadedFrom loadedFrom;

        public Result(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            this.bitmap = bitmap;
            this.gifDrawable = null;
            this.loadedFrom = loadedFrom;
        }

        public Result(GifDrawable gifDrawable, Picasso.LoadedFrom loadedFrom) {
            this.bitmap = null;
            this.gifDrawable = gifDrawable;
            this.loadedFrom = loadedFrom;
        }
    }
}
