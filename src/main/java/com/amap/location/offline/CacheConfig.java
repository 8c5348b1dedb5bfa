package com.amap.location.offline;

/**
 * Limits of the local location cache: how long entries live, how many are kept, how old the
 * signals used for a lookup may be, and how many Wi-Fi differences a lookup tolerates by requested
 * accuracy.
 */
public class CacheConfig {

    public static volatile boolean enabled = true;

    public static int expireSeconds = 7 * 24 * 3600;

    public static int keepCount = 2000;

    public static long maxCellAgeMillis = 30 * 1000L;

    public static long maxWifiAgeMillis = 30 * 1000L;

    public static int wifiDiffUnder1500 = 1;

    public static int wifiDiffUnder2000 = 2;

    public static int wifiDiffUnder3000 = 3;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
