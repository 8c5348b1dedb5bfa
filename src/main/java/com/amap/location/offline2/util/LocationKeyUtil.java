package com.amap.location.offline2.util;

import com.amap.location.offline.mini.util.KeyHasher;
import com.amap.location.support.bean.AmapFps;

/**
 * Keys of the offline store: a cell by its main cell key, a Wi-Fi by its mac. An empty key or mac
 * hashes to -1.
 */
public class LocationKeyUtil {

    public static String buildCellKey(AmapFps fps) {
        if (fps == null || fps.mainCell == null) {
            return "";
        }
        return fps.mainCell.getKey();
    }

    public static long hash(String key) {
        if (key == null || key.isEmpty()) {
            return -1;
        }
        return KeyHasher.hash(key);
    }

    public static long hash(long mac) {
        if (mac == 0) {
            return -1;
        }
        return KeyHasher.hash(mac);
    }
}
