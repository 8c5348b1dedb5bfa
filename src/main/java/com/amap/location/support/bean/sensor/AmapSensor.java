package com.amap.location.support.bean.sensor;

/**
 * 一个传感器的描述
 */
public class AmapSensor {

    public int id;
    public String name;
    public String vendor;
    public int version;
    public int type;
    public String stringType;
    public float maxRange;
    public float resolution;
    public float power;
    public int minDelay;
    public int maxDelay;
    public int fifoMaxEventCount;
    public int fifoReservedEventCount;
}
