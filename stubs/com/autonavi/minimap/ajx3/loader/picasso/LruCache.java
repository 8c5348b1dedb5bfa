// Stand-in for the AJX engine's image loader (com.autonavi.minimap.ajx3.loader.picasso.LruCache): a
// memory cache of decoded bitmaps, bounded by their byte size, the least recently used dropped first.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache implements Cache {
    private final LinkedHashMap<String, Object> map = new LinkedHashMap<>(16, 0.75f, true);
    private final int maxSize;
    private int size;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized Object get(String key) {
        return map.get(key);
    }

    @Override
    public synchronized void set(String key, Object image) {
        Object old = map.put(key, image);
        if (old != null) {
            size -= sizeOf(old);
        }
        size += sizeOf(image);
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            size -= sizeOf(it.next().getValue());
            it.remove();
        }
    }

    @Override
    public synchronized int size() {
        return size;
    }

    @Override
    public int maxSize() {
        return maxSize;
    }

    @Override
    public synchronized void clear() {
        map.clear();
        size = 0;
    }

    @Override
    public synchronized void clearKeyUri(String keyPrefix) {
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> e = it.next();
            if (e.getKey().startsWith(keyPrefix)) {
                size -= sizeOf(e.getValue());
                it.remove();
            }
        }
    }

    private static int sizeOf(Object image) {
        return image instanceof Bitmap ? ((Bitmap) image).getByteCount() : 1;
    }
}
