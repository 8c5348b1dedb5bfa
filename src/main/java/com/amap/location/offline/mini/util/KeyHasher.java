package com.amap.location.offline.mini.util;

/**
 * 64-bit keys of cells and access points for the local cache: FNV-1a over the text key, and a
 * mixed form of a numeric key (a MAC).
 */
public class KeyHasher {

    private static final long FNV_OFFSET = 0xcbf29ce484222325L;

    private static final long FNV_PRIME = 0x100000001b3L;

    public static long hash(String key) {
        long h = FNV_OFFSET;
        if (key == null) {
            return h;
        }
        for (int i = 0; i < key.length(); i++) {
            h ^= key.charAt(i);
            h *= FNV_PRIME;
        }
        return h;
    }

    public static long hash(long key) {
        long h = key;
        h ^= h >>> 33;
        h *= 0xff51afd7ed558ccdL;
        h ^= h >>> 33;
        h *= 0xc4ceb9fe1a85ec53L;
        h ^= h >>> 33;
        return h;
    }
}
