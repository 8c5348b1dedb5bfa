package com.amap.api.col.gather;

/**
 * 蓝牙采集项（类型 9）的配置，也用于蓝牙状态采集任务
 */
public class PlainItem extends CollectorConfig {
    /** 扫描间隔(毫秒) */
    public long interval = 10000;
    /** 需连接的 iBeacon 设备子类型 */
    public int deviceType;
}
