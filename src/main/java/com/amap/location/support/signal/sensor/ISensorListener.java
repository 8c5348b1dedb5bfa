package com.amap.location.support.signal.sensor;

/**
 * 传感器数据的接收方：时间戳、精度和各轴数值
 */
public interface ISensorListener {

    void onSetAccelerometer(long time, int accuracy, float x, float y, float z, float biasX, float biasY, float biasZ);

    void onSetGyroscope(long time, int accuracy, float x, float y, float z, float biasX, float biasY, float biasZ);

    void onSetMagnetic(long time, int accuracy, float x, float y, float z, float biasX, float biasY, float biasZ);

    void onSetOrientation(long time, int accuracy, float azimuth, float pitch, float roll);

    void onSetHeading(long time, int accuracy, float heading);

    void onSetPressure(long time, int accuracy, float pressure);

    void onSetTemperature(long time, int accuracy, float temperature);
}
