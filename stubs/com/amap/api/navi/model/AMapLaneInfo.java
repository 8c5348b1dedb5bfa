package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapLaneInfo (outside code): the lanes ahead, one code per lane. */
public class AMapLaneInfo {
    public char[] backgroundLane = new char[0];
    public char[] frontLane = new char[0];
    public int laneCount;
}
