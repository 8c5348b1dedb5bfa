// Stand-in for the AJX engine's image loader (com.autonavi.minimap.ajx3.loader.picasso.Request): one
// image to load, with the size and bitmap config asked for.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.Bitmap;
import android.net.Uri;

public class Request {
    public final Uri uri;
    public int targetWidth;
    public int targetHeight;
    public boolean centerInside;
    public Bitmap.Config config;

    public Request(Uri uri) {
        this.uri = uri;
    }

    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }

    String key() {
        return uri + "\n" + targetWidth + "x" + targetHeight + "\n" + config;
    }
}
