// Stand-in for the AJX engine's image loader (com.autonavi.minimap.ajx3.loader.picasso.Cache): a
// memory cache of decoded images.
package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.Bitmap;

public interface Cache {
    Bitmap get(String key);

    void set(String key, Bitmap bitmap);

    int size();

    int maxSize();

    void clear();

    void clearKeyUri(String keyPrefix);
}
