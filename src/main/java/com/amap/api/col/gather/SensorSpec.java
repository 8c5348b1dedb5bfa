package com.amap.api.col.gather;

/**
 * 传感器采集项中单个传感器的配置
 */
public class SensorSpec {
    /** 传感器类型 */
    public int type;
    /** 采样周期(微秒) */
    public int period;
    /** 0 为持续监听，其他为触发式 */
    public int event;
    public boolean cache;
}
