package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapNaviForbiddenInfo (outside code): plain data the engine would fill. */
public class AMapNaviForbiddenInfo {
    public String carType;
    public String carTypeDesc;
    public String forbiddenTime;
    public int forbiddenType;
    public double latitude;
    public double longitude;
    public String roadName;
}
