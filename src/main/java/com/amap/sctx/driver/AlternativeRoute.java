package com.amap.sctx.driver;

/**
 * 注释: 司机端的一条备选路线（路线ID、距离米、时间秒）
 */
public final class AlternativeRoute {
    public String routeId;
    public int distance;
    public long time;
}
