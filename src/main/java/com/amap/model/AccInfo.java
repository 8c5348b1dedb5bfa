package com.amap.model;

/**
 * 加速度计数据（米/秒²）：三个轴的数值与时间（毫秒）
 */
public class AccInfo {
    public final float[] acc = new float[3];
    public long timestamp;
}
