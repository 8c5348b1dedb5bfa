// Stand-in for the AJX engine's image loader (com.autonavi.minimap.ajx3.loader.picasso.Cache): a
// memory cache of decoded images.
package com.autonavi.minimap.ajx3.loader.picasso;

public interface Cache {
    /** The cached image (an ImageCache.Image for the app's cache), or null on a miss. */
    Object get(String key);

    void set(String key, Object image);

    int size();

    int maxSize();

    void clear();

    void clearKeyUri(String keyPrefix);
}
