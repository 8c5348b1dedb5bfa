package com.amap.location.support.signal.sensor;

import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;

public interface ISensorManager {

    AmapSensor getDefaultSensor(int type);

    boolean registerListener(AmapSensorEventListener listener, int type, int samplingPeriodUs, int maxReportLatencyUs, AmapHandler handler);

    void unregisterListener(AmapSensorEventListener listener);

    void unregisterListener(AmapSensorEventListener listener, int type);

    boolean requestTriggerSensor(AmapTriggerEventListener listener, int type);

    boolean cancelTriggerSensor(AmapTriggerEventListener listener, int type);

    boolean isPressureWithHighQuality();

    float getOrientationFromAccAndMag(float[] accelerometerValues, float[] magneticFieldValues);
}
