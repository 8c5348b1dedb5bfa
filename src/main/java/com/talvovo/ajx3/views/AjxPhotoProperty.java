package com.talvovo.ajx3.views;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.image.PictureFactory;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.picasso.LruCache;
import com.autonavi.minimap.ajx3.loader.picasso.MemoryPolicy;
import com.autonavi.minimap.ajx3.loader.picasso.Picasso;
import com.autonavi.minimap.ajx3.loader.picasso.Request;
import com.autonavi.minimap.ajx3.loader.picasso.RequestCreator;
import com.autonavi.minimap.ajx3.loader.picasso.RequestHandler;
import com.autonavi.minimap.ajx3.loader.picasso.Target;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.ViewUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class AjxPhotoProperty extends BaseProperty<AjxPhoto> {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's key, that method hands
     * its arguments to this field's ipc$dispatch and returns its result instead of running the
     * body; each method declared directly in this class except the constructor starts with that
     * check.
     */
    private static transient IpChange $ipChange;
    /**
     * Scale mode from getFillMode, read when a bitmap arrives and passed as
     * PictureParams.scaleMode; it stays 0 until a fill-mode style is set.
     */
    private int scaleType = 0;
    /**
     * Target size in pixels, converted from standard units by updateStyle; used only to size
     * thumbnail requests.
     */
    private int width = 0, height = 0;
    /**
     * Source string from the src attribute; while it is null, updatePicture loads nothing.
     */
    private String uri = null;
    @SuppressLint("StaticFieldLeak")
    private static Picasso picasso;
    /**
     * Set from the thumb attribute; chooses between the downscaled, cached request and the full,
     * uncached one.
     */
    private boolean mIsThumb = false;

    public AjxPhotoProperty(@NonNull AjxPhoto photo, @NonNull IAjxContext context) {
        super(photo, context);
    }

    /**
     * Shared cache handed to the Picasso builder; its size is fixed once when the class loads.
     */
    public static LruCache memoryCache;

    static {
        // The cache has to exist before build(), which receives it through memoryCache.
        memoryCache = new LruCache(calculateMemoryCacheSize());
        Picasso.Builder builder = new Picasso.Builder(AMapAppGlobal.getApplication());
        // ContentResolver.loadThumbnail needs API 29, so below Q no handler for media URIs is
        // added to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.addRequestHandler(new MediaStoreRequestHandler());
        }
        picasso = builder.memoryCache(memoryCache).build();
    }

    /**
     * Returns a tenth of the per-app heap limit in bytes. getMemoryClass gives megabytes, replaced
     * by getLargeMemoryClass when the manifest flags a large heap; e.g. a memory class of 256
     * gives 1024*1024*256/10 = 26843545 bytes. If the ActivityManager is null the class stays 0,
     * so the cache size is 0.
     */
    private static int calculateMemoryCacheSize() {
        if (AndroidInstantRuntime.support($ipChange, "1285136849")) {
            return ((Integer) $ipChange.ipc$dispatch("1285136849", new Object[0])).intValue();
        }
        Context context = AMapAppGlobal.getApplication();
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        boolean largeHeap = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass = 0;
        if (am != null) {
            memoryClass = am.getMemoryClass();
            if (largeHeap) {
                memoryClass = am.getLargeMemoryClass();
            }
        }
        return (1024 * 1024 * memoryClass) / 10;
    }

    @Override
    public void updateStyle(int key, Object value, boolean isPrivate) {
        if (AndroidInstantRuntime.support($ipChange, "740180029")) {
            $ipChange.ipc$dispatch("740180029", new Object[]{this, Integer.valueOf(key), value, Boolean.valueOf(isPrivate)});
            return;
        }
        // Only the fill-mode, width and height keys are consumed here; every other key goes to the
        // base property.
        switch (key) {
            case 1056964680: {
                if (value instanceof Integer) {
                    this.scaleType = getFillMode(value);
                }
                break;
            }
            case 1056964626: {
                if (value instanceof Number) {
                    // Stored in pixels so updatePicture can size the thumbnail without converting
                    // again.
                    this.width = DimensionUtils.standardUnitToPixel(((Number) value).intValue());
                }
                break;
            }
            case 1056964627: {
                if (value instanceof Number) {
                    this.height = DimensionUtils.standardUnitToPixel(((Number) value).intValue());
                }
                break;
            }
            default:
                super.updateStyle(key, value, isPrivate);
                break;
        }
    }

    /**
     * Maps the four recognised fill-mode constants to scale modes 0 to 3 and returns any other
     * Integer unchanged, e.g. 1056964745 becomes 2 while 7 stays 7. A non-Integer value gives 0.
     */
    private int getFillMode(Object value) {
        if (AndroidInstantRuntime.support($ipChange, "-131843293")) {
            return ((Integer) $ipChange.ipc$dispatch("-131843293", new Object[]{this, value})).intValue();
        } else if (!(value instanceof Integer)) {
            return 0;
        } else {
            int val = ((Integer) value).intValue();
            // known fill-mode values map to scale modes; any other value is passed through
            int mode = val;
            if (1056964747 == val) {
                mode = 0;
            } else if (1056964745 == val) {
                mode = 2;
            } else if (1056964746 == val) {
                mode = 1;
            } else if (1056964748 == val) {
                mode = 3;
            }
            return mode;
        }
    }

    /**
     * True only for content URIs whose authority is media, the same test MediaStoreRequestHandler
     * applies, so updatePicture only starts requests that match that handler.
     */
    private boolean validPath(Uri uri2) {
        if (AndroidInstantRuntime.support($ipChange, "-1625052356")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1625052356", new Object[]{this, uri2})).booleanValue();
        } else if (uri2 == null) {
            return false;
        } else {
            return "content".equals(uri2.getScheme()) && "media".equals(uri2.getAuthority());
        }
    }

    @Override
    public void updatePicture() {
        if (AndroidInstantRuntime.support($ipChange, "2079049275")) {
            $ipChange.ipc$dispatch("2079049275", new Object[]{this});
            return;
        }
        // The base update runs first; the background changes later, when the target receives the
        // bitmap.
        super.updatePicture();
        // Nothing loads when src is unset or fails validPath, so a background cleared by
        // updateAttribute stays empty.
        if (this.uri != null) {
            Uri uri2 = Uri.parse(uri);
            if (validPath(uri2)) {
                RequestCreator creator = picasso.load(uri2);
                if (mIsThumb) {
                    // Thumbnails are requested at one and a half times the view size, e.g. 200 by
                    // 100 pixels becomes 300 by 150, fitted inside that box and decoded at two
                    // bytes per pixel instead of four. The resize also makes request.hasSize true,
                    // which sends the media-store handler down its loadThumbnail path.
                    creator.resize(width * 3 / 2, height * 3 / 2);
                    creator.config(Bitmap.Config.RGB_565);
                    creator.centerInside();
                } else {
                    // Full-size bitmaps are kept out of the shared memory cache, so loading them
                    // does not add to the thumbnail cache.
                    creator.memoryPolicy(MemoryPolicy.NO_STORE);
                }
                // Every load of this property reports to the same target instance.
                creator.into(mBitmapTarget);
            }
        }
    }

    /**
     * One target per property, held in a field for the property's whole lifetime.
     */
    private Target mBitmapTarget = new PhotoTarget();

    /**
     * Receives the load callbacks; only a loaded bitmap changes the view, while the failure, GIF
     * and prepare callbacks do nothing unless a dispatch handler is present.
     */
    public class PhotoTarget implements Target {
        private static transient IpChange $ipChange;

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (AndroidInstantRuntime.support($ipChange, "-1906355701")) {
                $ipChange.ipc$dispatch("-1906355701", new Object[]{this, bitmap, from});
                return;
            }
            PictureParams params = new PictureParams();
            // scaleType is read when the bitmap arrives, so a fill mode set after the request
            // started still applies.
            params.scaleMode = scaleType;
            Drawable res = PictureFactory.edit(mView.getContext(), bitmap, params);
            // A null drawable leaves the current background in place.
            if (res != null) {
                ViewUtils.setBackground(mView, res);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (AndroidInstantRuntime.support($ipChange, "-814173347")) {
                $ipChange.ipc$dispatch("-814173347", new Object[]{this, errorDrawable});
            }
        }

        @Override
        public void onGifDrawableLoaded(GifDrawable gifDrawable, Picasso.LoadedFrom from) {
            if (AndroidInstantRuntime.support($ipChange, "-418025643")) {
                $ipChange.ipc$dispatch("-418025643", new Object[]{this, gifDrawable, from});
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            if (AndroidInstantRuntime.support($ipChange, "1957833692")) {
                $ipChange.ipc$dispatch("1957833692", new Object[]{this, placeHolderDrawable});
            }
        }
    }

    @Override
    public void updateAttribute(String key, Object value) {
        if (AndroidInstantRuntime.support($ipChange, "1245293443")) {
            $ipChange.ipc$dispatch("1245293443", new Object[]{this, key, value});
            return;
        }
        // src and thumb are handled here; any other key goes to the base property.
        switch (key) {
            case "src":
                if (value instanceof String) {
                    String uriNew = (String) value;
                    // The background is cleared only when the source changes, so the previous
                    // photo is not shown while the new one loads, and setting the same src again
                    // keeps the current image.
                    if (!TextUtils.equals(uriNew, uri)) {
                        ViewUtils.setBackground(mView, null);
                    }
                    // Only the value is stored; loading starts when updatePicture runs.
                    uri = uriNew;
                }
                break;
            case "thumb":
                if (value instanceof String) {
                    // parseBoolean treats only "true", in any letter case, as true, so any other
                    // string turns thumbnail mode off.
                    mIsThumb = Boolean.parseBoolean((String) value);
                }
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }

    public static class MediaStoreRequestHandler extends RequestHandler {
        private static transient IpChange $ipChange;

        @Override
        public boolean canHandleRequest(Request data) {
            if (AndroidInstantRuntime.support($ipChange, "993132271")) {
                return ((Boolean) $ipChange.ipc$dispatch("993132271", new Object[]{this, data})).booleanValue();
            }
            final Uri uri = data.uri;
            // Same scheme and authority test as validPath in the outer class.
            return "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
        }

        /**
         * A sized request first asks the resolver for a thumbnail at the requested width and
         * height; if that throws or returns null, the full image is decoded with ImageDecoder.
         * Both results are reported as loaded from disk, and a decode failure returns null.
         */
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public Result load(Request request, int networkPolicy) {
            if (AndroidInstantRuntime.support($ipChange, "-1433496522")) {
                return (Result) $ipChange.ipc$dispatch("-1433496522", new Object[]{this, request, Integer.valueOf(networkPolicy)});
            }
            ContentResolver resolver = AMapAppGlobal.getApplication().getContentResolver();
            if (request.hasSize()) {
                Bitmap thumb = null;
                try {
                    thumb = resolver.loadThumbnail(request.uri, new Size(request.targetWidth, request.targetHeight), null);
                } catch (IOException ignore) {
                }
                if (thumb != null) {
                    return new Result(thumb, Picasso.LoadedFrom.DISK);
                }
            }
            final ImageDecoder.Source source = ImageDecoder.createSource(resolver, request.uri);
            try {
                Bitmap bitmap = ImageDecoder.decodeBitmap(source);
                return new Result(bitmap, Picasso.LoadedFrom.DISK);
            } catch (IOException error) {
                return null;
            }
        }
    }
}
