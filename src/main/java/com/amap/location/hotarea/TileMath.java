/*
 * Projects longitude and latitude to integer tile coordinates, converts them to indices in a
 * 1000x1000 window, and reads the big-endian integers those indices are stored as.
 */
package com.amap.location.hotarea;

public class TileMath {

    private static double EARTH_RADIUS = 6378173.0d;

    // Index inside a 1000x1000 grid relative to the start tile, or -1 when outside.
    public static int toGridIndex(int valX, int valY, int startX, int startY) {
        int offX = valX - startX;
        int offY = valY - startY;
        // Example: start (100, 200) and tile (103, 205) give 3 * 1000 + 5 = 3005, while tile (99,
        // 200) gives -1.
        if (offX < 0 || offX >= 1000 || offY < 0 || offY >= 1000) {
            return -1;
        }
        return (offX * 1000) + offY;
    }

    /**
     * Mercator-style y in metres from the radius constant, truncated to int and then divided by
     * scale, so negative values round toward zero.
     */
    public static int latToTileY(double lat, int scale) {
        double y = Math.sin((lat * 3.141592653589793d) / 180.0d);
        return Double.valueOf((EARTH_RADIUS / 2.0d) * Math.log((1.0d + y) / (1.0d - y))).intValue() / scale;
    }

    public static int lonToTileX(double lon, int scale) {
        return Double.valueOf((EARTH_RADIUS * lon * 3.141592653589793d) / 180.0d).intValue() / scale;
    }

    /**
     * Big-endian: the bytes 00 00 0B B9 read as 3001.
     */
    public static int readInt(byte[] data, int offset) {
        return ((data[offset + 3] & 255) | (((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8)));
    }
}
