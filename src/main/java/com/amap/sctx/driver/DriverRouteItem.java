package com.amap.sctx.driver;

/**
 * 注释: 司机端的一条路线（路线ID与是否主路线）
 */
public final class DriverRouteItem {
    public String routeId;
    public boolean mainRoute;
}
