package com.amap.location.support.fence;

/**
 * 经纬度矩形围栏，由两个对角（北西、南东）给出
 */
public class RectangleFence {

    public final double minLat;
    public final double maxLat;
    public final double minLon;
    public final double maxLon;

    public RectangleFence(double northLat, double westLon, double southLat, double eastLon) {
        this.minLat = Math.min(northLat, southLat);
        this.maxLat = Math.max(northLat, southLat);
        this.minLon = Math.min(westLon, eastLon);
        this.maxLon = Math.max(westLon, eastLon);
    }

    public boolean isIn(double lat, double lon) {
        return lat >= minLat && lat <= maxLat && lon >= minLon && lon <= maxLon;
    }
}
