/*
 * Adapts an LruCache of Bitmaps to the Cache interface that the Ajx3 image loader uses. set and
 * get convert between ImageCache.Image objects and bare bitmaps keyed by url. clear, clearKeyUri,
 * size and maxSize pass straight to the wrapped cache. Because only the bitmap is stored, get
 * rebuilds a new Image each time, so fields other than bitmap from the stored Image are not
 * returned.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.imageloader.LruCache;
import com.autonavi.minimap.ajx3.image.ImageCache;
import com.autonavi.minimap.ajx3.loader.picasso.Cache;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * LruCache的包装类
 *
 */
@SuppressWarnings("rawtypes")
public class LruImageCache implements Cache {
    /**
     * Lets AndroidInstantRuntime route a method's call to ipc$dispatch when it reports support for
     * that method's key.
     */
    private static transient IpChange $ipChange;
    /**
     * All entries live here; this wrapper keeps no state of its own.
     */
    public LruCache cache;

    public LruImageCache(@NonNull LruCache cache) {
        this.cache = cache;
    }

    /**
     * The value is cast to ImageCache.Image, so any other type throws ClassCastException, while
     * null passes the cast and is ignored by putImage.
     */
    @Override
    public void set(String key, Object image) {
        AppMethodBeat.i(64146);
        putImage(key, (ImageCache.Image) image);
        AppMethodBeat.o(64146);
    }

    /**
     * A cache miss returns null rather than an empty Image.
     */
    @Override
    public Object get(String key) {
        AppMethodBeat.i(64147);
        ImageCache.Image image = getImage(key);
        AppMethodBeat.o(64147);
        return image;
    }

    @Override
    public void clear() {
        AppMethodBeat.i(64142);
        IpChange $ipChange = LruImageCache.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-1565152551");
        if (isSupport) {
            $ipChange.ipc$dispatch("-1565152551", new Object[]{this});
            AppMethodBeat.o(64142);
            return;
        }
        cache.clear();
        AppMethodBeat.o(64142);
    }

    /**
     * Which entries count as matching uri is decided entirely by the wrapped LruCache.
     */
    @Override
    public void clearKeyUri(String uri) {
        AppMethodBeat.i(64145);
        IpChange $ipChange = LruImageCache.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "430975190");
        if (isSupport) {
            $ipChange.ipc$dispatch("430975190", new Object[]{this, uri});
            AppMethodBeat.o(64145);
            return;
        }
        cache.clearKeyUri(uri);
        AppMethodBeat.o(64145);
    }

    /**
     * Reports the wrapped cache's size in whatever units that LruCache counts.
     */
    @Override
    public int size() {
        AppMethodBeat.i(64137);
        IpChange $ipChange = LruImageCache.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "921128150");
        if (isSupport) {
            int result = ((Integer) $ipChange.ipc$dispatch("921128150", new Object[]{this})).intValue();
            AppMethodBeat.o(64137);
            return result;
        }
        int size = cache.size();
        AppMethodBeat.o(64137);
        return size;
    }

    @Override
    public int maxSize() {
        AppMethodBeat.i(64139);
        IpChange $ipChange = LruImageCache.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "-1102733740");
        if (isSupport) {
            int result = ((Integer) $ipChange.ipc$dispatch("-1102733740", new Object[]{this})).intValue();
            AppMethodBeat.o(64139);
            return result;
        }
        int maxSize = cache.maxSize();
        AppMethodBeat.o(64139);
        return maxSize;
    }

    public ImageCache.Image getImage(String url) {
        AppMethodBeat.i(64130);
        IpChange $ipChange = LruImageCache.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "908792164");
        if (isSupport) {
            ImageCache.Image result = (ImageCache.Image) $ipChange.ipc$dispatch("908792164", new Object[]{this, url});
            AppMethodBeat.o(64130);
            return result;
        }
        Bitmap bitmap = cache.get(url);
        if (bitmap != null) {
            ImageCache.Image image = new ImageCache.Image();
            image.bitmap = bitmap;
            // Entries come back only as still bitmaps, since no gif is kept.
            image.gif = null;
            image.realUrl = url;
            AppMethodBeat.o(64130);
            return image;
        }
        AppMethodBeat.o(64130);
        return null;
    }

    public void putImage(String url, ImageCache.Image image) {
        AppMethodBeat.i(64133);
        IpChange $ipChange = LruImageCache.$ipChange;
        boolean isSupport = AndroidInstantRuntime.support($ipChange, "199389494");
        if (isSupport) {
            $ipChange.ipc$dispatch("199389494", new Object[]{this, url, image});
            AppMethodBeat.o(64133);
            return;
        }
        // A null image or null bitmap is skipped and leaves any existing entry for url in place,
        // so an Image carrying only gif data is never cached.
        if (image != null && image.bitmap != null) {
            cache.set(url, image.bitmap);
        }
        AppMethodBeat.o(64133);
    }
}
