package com.amap.location.support.bean.sensor;

public class AmapSensor {
}
