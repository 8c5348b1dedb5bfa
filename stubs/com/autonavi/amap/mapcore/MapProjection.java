package com.autonavi.amap.mapcore;

/** Stand-in for the map SDK's MapProjection (outside code): Web Mercator world pixels at zoom 20. */
public final class MapProjection {
    static final double WORLD = 256.0 * (1 << 20);

    private MapProjection() {
    }

    public static void lonlat2Geo(double lon, double lat, IPoint out) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, lat))));
        out.x = (int) ((lon + 180.0) / 360.0 * WORLD);
        out.y = (int) ((0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * WORLD);
    }

    /** Longitude and latitude of a world point, as {lon, lat}. */
    public static double[] geo2LonLat(int x, int y) {
        double lon = x / WORLD * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2.0 * Math.PI * y / WORLD)));
        return new double[]{lon, lat};
    }
}
