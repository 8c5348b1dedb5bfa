package com.amap.location.support.app;

import com.amap.location.support.AmapContext;
import com.amap.location.support.storage.KeyValueStorer;

/**
 * 各进程共用的键值存储，写入后立即保存
 */
public class GlobalStorageSync {

    private static final String NAME = "amap_location_global";

    private static volatile KeyValueStorer storer;

    private static KeyValueStorer getStorer() {
        if (storer == null) {
            synchronized (GlobalStorageSync.class) {
                if (storer == null) {
                    storer = AmapContext.getKeyValueStorerManager().create(NAME);
                }
            }
        }
        return storer;
    }

    public static String getString(String key, String defaultValue) {
        return getStorer().getString(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getStorer().getLong(key, defaultValue);
    }

    public static void putString(String key, String value) {
        KeyValueStorer s = getStorer();
        s.putString(key, value);
        s.save();
    }
}
