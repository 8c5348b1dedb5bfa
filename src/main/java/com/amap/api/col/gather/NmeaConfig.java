package com.amap.api.col.gather;

/**
 * NMEA 采集项（类型 4）的配置
 */
public class NmeaConfig extends CollectorConfig {
    /** 逗号分隔的语句过滤串，空表示全部采集 */
    public String nmea = "";
}
