// Stand-in for the AJX engine's image cache (com.autonavi.minimap.ajx3.image.ImageCache): decodes
// the local images pages name ("file://" urls or absolute paths) and keeps them in memory until
// evicted; other urls fail to load.
package com.autonavi.minimap.ajx3.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.loader.ImageCallback;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class ImageCache {
    private static ImageCache instance;

    private final Map<String, Image> images = new HashMap<>();

    public static class Image {
        public Bitmap bitmap;
        public GifDrawable gif;
        public String realUrl;
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    static String toPath(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("file://")) {
            return url.substring("file://".length());
        }
        return url.startsWith("/") ? url : null;
    }

    public synchronized Image getImage(String url) {
        Image image = images.get(url);
        if (image == null) {
            String path = toPath(url);
            Bitmap bitmap = path == null || !new java.io.File(path).isFile() ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return null;
            }
            image = new Image();
            image.bitmap = bitmap;
            image.realUrl = url;
            images.put(url, image);
        }
        return image;
    }

    public synchronized boolean contains(String url) {
        return images.containsKey(url);
    }

    public synchronized void evictCache(IAjxContext context, String[] urls) {
        if (urls != null) {
            for (String url : urls) {
                images.remove(url);
            }
        }
    }

    public void preLoad(IAjxContext context, String url, ImageCallback callback) {
        callback.onPrepareLoad(null);
        Image image = getImage(url);
        if (image == null) {
            callback.onBitmapFailed(null);
        } else if (image.gif != null) {
            callback.onGifLoaded(image.gif);
        } else {
            callback.onBitmapLoaded(image.bitmap);
        }
    }

    /**
     * Loads every url, then answers the page once: true when all loaded.
     */
    public void preLoad(IAjxContext context, String[] urls, JsFunctionCallback callback) {
        boolean all = true;
        for (String url : urls) {
            all &= getImage(url) != null;
        }
        if (callback != null) {
            callback.callback(all);
        }
    }
}
