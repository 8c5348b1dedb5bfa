package com.amap.model;

/**
 * 磁力计数据（微特斯拉）：三个轴的数值与时间（毫秒）
 */
public class MagInfo {
    public final float[] mag = new float[3];
    public long timestamp;
}
