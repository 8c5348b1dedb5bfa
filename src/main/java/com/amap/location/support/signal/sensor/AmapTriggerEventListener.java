package com.amap.location.support.signal.sensor;

public abstract class AmapTriggerEventListener {

    public abstract void onTrigger(int sensorType, long timestamp, float[] values);
}
