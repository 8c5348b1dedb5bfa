package com.autonavi.ae.pos;

/** Stand-in for the navigation engine's LocInfo (outside code): the matched car position the engine reports. */
public class LocInfo {
    public double lat;
    public double lon;
    public double alt;
    /** km/h */
    public float speed;
    /** degrees from north */
    public float course;
    public float accuracy;
    /** ms since 1970 */
    public long time;
    public int type;
}
