package com.amap.location.support.util;

/**
 * 地理计算
 */
public class GeoUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间的球面距离（米）
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * 国内的 mcc 为 460、461，0 或负数视为未知（算国内）
     */
    public static boolean mccOutOfCN(int mcc) {
        return mcc > 0 && mcc != 460 && mcc != 461;
    }
}
