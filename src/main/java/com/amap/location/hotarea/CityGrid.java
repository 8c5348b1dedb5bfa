/*
 * Answers whether a coordinate falls on one of a city's listed tiles: the point is projected to
 * tile coordinates at the grid's scale, turned into an index relative to the start tile, and
 * looked up in the code set.
 */
package com.amap.location.hotarea;

import java.util.Set;

public class CityGrid {
    private String adcode;
    /**
     * Indices as produced by TileMath.toGridIndex relative to offsetX and offsetY.
     */
    private Set<Integer> codes;
    private int offsetX;
    private int offsetY;

    private int scale;

    public CityGrid(String adcode, int scale, int startX, int startY, Set<Integer> codes) {
        this.adcode = adcode;
        this.scale = scale;
        this.offsetX = startX;
        this.offsetY = startY;
        this.codes = codes;
    }

    public boolean contains(double longitude, double latitude) {
        Integer code = toGridCode(TileMath.lonToTileX(longitude, this.scale), TileMath.latToTileY(latitude, this.scale));
        // Minus one marks a point outside the 1000x1000 window. Index 0 is the start tile itself.
        if (code.intValue() == -1) {
            return false;
        }
        return this.codes.contains(code);
    }

    private int toGridCode(int x, int y) {
        int code = TileMath.toGridIndex(x, y, this.offsetX, this.offsetY);
        if (code == -1) return -1;
        return code;
    }

    public String getAdcode() {
        return this.adcode;
    }
}
