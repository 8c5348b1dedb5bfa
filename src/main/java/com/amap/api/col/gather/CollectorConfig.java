package com.amap.api.col.gather;

/**
 * 单个采集项的云控配置（ice_gather.col 中的一项）
 */
public class CollectorConfig {
    /** 采集类型，决定由哪个采集器处理 */
    public int type;
    /** 缓存条数上限 */
    public int maxCount = 20;
    /** 信号来源，1 表示取宿主的信号通道 */
    public int sourceType;
}
