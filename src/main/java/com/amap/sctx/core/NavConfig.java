package com.amap.sctx.core;

/**
 * 注释: 司乘同显的全局配置。useCustomUrl 为 true 时，请求发往 customHttpUrl / customHttpsUrl（测试或私有部署）
 */
public final class NavConfig {
    public static volatile boolean useCustomUrl = false;
    public static volatile String customHttpUrl = null;
    public static volatile String customHttpsUrl = null;

    public static volatile boolean testEnv = false;
    public static volatile String testWsUrl = null;
    public static volatile String testApiKey = null;

    /**
     * 接驾路口数据有效的最大距离（米），当前位置离路口所在路段超过此距离时不透出
     */
    public static volatile double intersectionMaxDistance = 50;
    /**
     * 离开路口的距离（米），超过时清除路口数据
     */
    public static volatile double intersectionLeaveDistance = 80;

    private NavConfig() {
    }
}
