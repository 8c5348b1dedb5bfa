package com.amap.api.col.gather;

/**
 * GNSS 漂移上报项（类型 16）的配置
 */
public class DistanceItem extends CollectorConfig {
    /** 漂移距离阈值(米) */
    public int distance = 100;
}
