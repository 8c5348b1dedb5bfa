package com.amap.location.offline2.util;

import java.util.Calendar;

/**
 * Daily budget of offline downloads. addDownloaded counts bytes by network; the limits compare
 * today's totals. The clean and compute checks are due once per interval, counted from the last
 * time they said yes.
 */
public class NetworkUtils {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** Daily bytes over Wi-Fi after which Wi-Fi downloads count as limited. */
    private static final long WIFI_DAILY_LIMIT = 50L * 1024 * 1024;

    private static int day = -1;
    private static long totalBytes;
    private static long mobileBytes;
    private static long lastClean;
    private static long lastCompute;

    private static void rollDay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (today != day) {
            day = today;
            totalBytes = 0;
            mobileBytes = 0;
        }
    }

    public static synchronized void addDownloaded(long bytes, boolean mobile) {
        rollDay();
        totalBytes += bytes;
        if (mobile) {
            mobileBytes += bytes;
        }
    }

    public static synchronized boolean isWifiLimited() {
        rollDay();
        return totalBytes - mobileBytes >= WIFI_DAILY_LIMIT;
    }

    /**
     * A limit of 0 or less means no limit.
     */
    public static synchronized boolean isWithinDownloadLimit(long limit) {
        rollDay();
        return limit <= 0 || totalBytes < limit;
    }

    public static synchronized boolean isWithinMobileLimit(long limit) {
        rollDay();
        return limit <= 0 || mobileBytes < limit;
    }

    public static synchronized boolean isCleanTimeReached(long interval) {
        long now = System.currentTimeMillis();
        if (now - lastClean >= interval) {
            lastClean = now;
            return true;
        }
        return false;
    }

    public static synchronized boolean isBadPointComputeDue() {
        long now = System.currentTimeMillis();
        if (now - lastCompute >= DAY) {
            lastCompute = now;
            return true;
        }
        return false;
    }
}
