package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapNaviLimitInfo (outside code): plain data the engine would fill. */
public class AMapNaviLimitInfo {
    public String currentRoadName;
    public double latitude;
    public double longitude;
    public int type;
}
