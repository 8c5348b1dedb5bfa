package com.amap.api.col.gather;

/**
 * 网络定位上行通道（类型 7 / apsUpTunnel）的配置
 */
public class GatherParams extends CollectorConfig {
    public String version = "1";
    public String source = "";
    public String license = "";
    /** 网络定位请求间隔(毫秒) */
    public int interval = 1000;
}
