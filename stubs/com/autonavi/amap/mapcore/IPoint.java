package com.autonavi.amap.mapcore;

/** Stand-in for the map SDK's IPoint (outside code): a point in the map's 2^20-scaled world pixels. */
public class IPoint {
    public int x;
    public int y;

    public IPoint() {
    }

    public IPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
