package com.amap.api.col.gather;

/**
 * wifi、基站采集项（类型 12、13）的配置
 */
public class PassiveConfig extends CollectorConfig {
    /** 被动采集：只缓存系统回调的结果，不主动扫描 */
    public boolean passive;
}
