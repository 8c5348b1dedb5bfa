package com.amap.model;

/**
 * 陀螺仪数据（弧度/秒）：三个轴的数值与时间（毫秒）
 */
public class GyroInfo {
    public final float[] gyro = new float[3];
    public long timestamp;
}
