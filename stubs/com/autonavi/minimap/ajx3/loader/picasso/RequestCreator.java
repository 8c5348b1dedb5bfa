// Stand-in for the AJX engine's image loader (com.autonavi.minimap.ajx3.loader.picasso.RequestCreator):
// builds one request and starts it into a Target; a bitmap already in the memory cache is handed
// over at once.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.Bitmap;
import android.net.Uri;

public class RequestCreator {
    private final Picasso picasso;
    private final Request request;
    private boolean skipRead;
    private boolean skipStore;

    RequestCreator(Picasso picasso, Uri uri) {
        this.picasso = picasso;
        this.request = new Request(uri);
    }

    public RequestCreator resize(int targetWidth, int targetHeight) {
        request.targetWidth = targetWidth;
        request.targetHeight = targetHeight;
        return this;
    }

    public RequestCreator config(Bitmap.Config config) {
        request.config = config;
        return this;
    }

    public RequestCreator centerInside() {
        request.centerInside = true;
        return this;
    }

    public RequestCreator memoryPolicy(MemoryPolicy policy, MemoryPolicy... more) {
        apply(policy);
        for (MemoryPolicy p : more) {
            apply(p);
        }
        return this;
    }

    private void apply(MemoryPolicy policy) {
        if (policy == MemoryPolicy.NO_CACHE) {
            skipRead = true;
        } else if (policy == MemoryPolicy.NO_STORE) {
            skipStore = true;
        }
    }

    public void into(Target target) {
        if (request.uri == null) {
            target.onBitmapFailed(null);
            return;
        }
        if (!skipRead && picasso.cache != null) {
            Object cached = picasso.cache.get(request.key());
            if (cached instanceof Bitmap) {
                target.onBitmapLoaded((Bitmap) cached, Picasso.LoadedFrom.MEMORY);
                return;
            }
        }
        target.onPrepareLoad(null);
        picasso.submit(request, !skipStore, target);
    }
}
