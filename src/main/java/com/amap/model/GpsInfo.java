package com.amap.model;

/**
 * GPS 数据：经纬度、海拔（米）、速度（千米/小时）、时间（秒）与定位类型
 */
public class GpsInfo {
    public double lon;
    public double lat;
    public double alt;
    public float speed;
    public long timestamp;
    public int sourcetype;
}
