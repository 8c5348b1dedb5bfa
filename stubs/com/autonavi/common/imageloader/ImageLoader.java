// Stand-in for the map app image loader (com.autonavi.common.imageloader.ImageLoader): one per
// process, holding the bitmap memory cache (an eighth of the heap) and the pool that loads run on.
package com.autonavi.common.imageloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    /** Where a loaded image came from. */
    public enum LoadedFrom {
        MEMORY,
        DISK,
        NETWORK
    }

    private static ImageLoader instance;

    private final LruCache memoryCache;

    private final ExecutorService executorService;

    private ImageLoader(Context context) {
        memoryCache = new LruCache((int) Math.max(1, Runtime.getRuntime().maxMemory() / 8));
        executorService = Executors.newFixedThreadPool(3);
    }

    public static synchronized ImageLoader with(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public LruCache getMemoryCache() {
        return memoryCache;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
