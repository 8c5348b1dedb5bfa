package com.amap.location.support.signal.sensor;

public abstract class AmapSensorEventListener {

    public abstract void onSensorChanged(int sensorType, int accuracy, long timestamp, float[] values);

    public void onAccuracyChanged(int sensorType, int accuracy) {
    }
}
