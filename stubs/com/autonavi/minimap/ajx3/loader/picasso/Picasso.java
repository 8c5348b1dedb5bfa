// Stand-in for the AJX engine's image loader (com.autonavi.minimap.ajx3.loader.picasso.Picasso):
// loads pictures off the main thread through the added request handlers (then the built-in one for
// files and content uris), keeps bitmaps in the memory cache, and hands them to a Target on the
// main thread.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifDrawable;

public class Picasso {

    public enum LoadedFrom {
        MEMORY,
        DISK,
        NETWORK
    }

    final Context context;
    final List<RequestHandler> handlers;
    final Cache cache;
    final ExecutorService executor = Executors.newFixedThreadPool(2);
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    volatile boolean shutdown;

    Picasso(Context context, List<RequestHandler> handlers, Cache cache) {
        this.context = context;
        this.handlers = handlers;
        this.cache = cache;
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri);
    }

    public void shutdown() {
        shutdown = true;
        executor.shutdownNow();
    }

    void submit(final Request request, final boolean store, final Target target) {
        if (shutdown) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RequestHandler.Result result = null;
                try {
                    for (RequestHandler handler : handlers) {
                        if (handler.canHandleRequest(request)) {
                            result = handler.load(request, 0);
                            break;
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    result = null;
                }
                if (result != null && result.bitmap != null && store && cache != null) {
                    cache.set(request.key(), result.bitmap);
                }
                final RequestHandler.Result loaded = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (shutdown) {
                            return;
                        }
                        if (loaded == null) {
                            target.onBitmapFailed(null);
                        } else if (loaded.gifDrawable != null) {
                            target.onGifDrawableLoaded(loaded.gifDrawable, loaded.loadedFrom);
                        } else if (loaded.bitmap != null) {
                            target.onBitmapLoaded(loaded.bitmap, loaded.loadedFrom);
                        } else {
                            target.onBitmapFailed(null);
                        }
                    }
                });
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final List<RequestHandler> handlers = new ArrayList<>();
        private Cache cache;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addRequestHandler(RequestHandler handler) {
            handlers.add(handler);
            return this;
        }

        public Builder memoryCache(Cache cache) {
            this.cache = cache;
            return this;
        }

        public Picasso build() {
            List<RequestHandler> all = new ArrayList<>(handlers);
            all.add(new StreamRequestHandler(context));
            return new Picasso(context, all, cache);
        }
    }

    /** Files, content and resource uris, read through the content resolver. */
    static final class StreamRequestHandler extends RequestHandler {
        private final Context context;

        StreamRequestHandler(Context context) {
            this.context = context;
        }

        @Override
        public boolean canHandleRequest(Request request) {
            String scheme = request.uri.getScheme();
            return "file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme);
        }

        @Override
        public Result load(Request request, int networkPolicy) throws IOException {
            byte[] data;
            try (InputStream in = context.getContentResolver().openInputStream(request.uri)) {
                if (in == null) {
                    return null;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                data = out.toByteArray();
            }
            if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
                return new Result(new GifDrawable(data), LoadedFrom.DISK);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (request.config != null) {
                options.inPreferredConfig = request.config;
            }
            if (request.hasSize()) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                options.inSampleSize = sampleSize(options.outWidth, options.outHeight,
                        request.targetWidth, request.targetHeight);
                options.inJustDecodeBounds = false;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            return bitmap == null ? null : new Result(bitmap, LoadedFrom.DISK);
        }

        static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
            int sample = 1;
            while ((reqWidth == 0 || width / (sample * 2) >= reqWidth)
                    && (reqHeight == 0 || height / (sample * 2) >= reqHeight)
                    && sample < 64) {
                sample *= 2;
            }
            return sample;
        }
    }
}
