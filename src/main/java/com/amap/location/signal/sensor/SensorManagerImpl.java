package com.amap.location.signal.sensor;

public class SensorManagerImpl {
}
