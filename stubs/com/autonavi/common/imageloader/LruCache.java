// Stand-in for the map app image loader's memory cache (com.autonavi.common.imageloader.LruCache):
// bitmaps by key, evicting the least recently used once their byte count passes maxSize.
package com.autonavi.common.imageloader;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LruCache {

    private final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<>(0, 0.75f, true);

    private final int maxSize;

    private int size;

    public LruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive.");
        }
        this.maxSize = maxSize;
    }

    public synchronized Bitmap get(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        return map.get(key);
    }

    public synchronized void set(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            throw new NullPointerException("key == null || bitmap == null");
        }
        Bitmap previous = map.put(key, bitmap);
        size += bitmap.getByteCount();
        if (previous != null) {
            size -= previous.getByteCount();
        }
        trimToSize(maxSize);
    }

    private void trimToSize(int max) {
        while (size > max && !map.isEmpty()) {
            Map.Entry<String, Bitmap> eldest = map.entrySet().iterator().next();
            map.remove(eldest.getKey());
            size -= eldest.getValue().getByteCount();
        }
    }

    public synchronized void clear() {
        map.clear();
        size = 0;
    }

    /** Drops every entry whose key starts with the uri. */
    public synchronized void clearKeyUri(String uri) {
        List<String> keys = new ArrayList<>();
        for (String key : map.keySet()) {
            if (key.startsWith(uri)) {
                keys.add(key);
            }
        }
        for (String key : keys) {
            size -= map.remove(key).getByteCount();
        }
    }

    public synchronized int size() {
        return size;
    }

    public int maxSize() {
        return maxSize;
    }
}
