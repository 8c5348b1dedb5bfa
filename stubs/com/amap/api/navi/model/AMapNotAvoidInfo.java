package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapNotAvoidInfo (outside code): a restriction on the route that could not be avoided. */
public class AMapNotAvoidInfo {
    public int type;
    public int forbidType;
    public int distToCar;
    public NaviLatLng coord2D;
    public NaviLatLng coord3D;
}
