package com.amap.sctx.core;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 车辆在路线上的位置：所在形点序号、位置、是否在路线上、方向角与速度（米/秒）
 */
public class RouteLocation {
    private final int routeIndex;
    private final LatLng position;
    private final boolean onRoute;
    private float bearing;
    private float speed;

    public RouteLocation(int routeIndex, LatLng position, boolean onRoute) {
        this.routeIndex = routeIndex;
        this.position = position;
        this.onRoute = onRoute;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isOnRoute() {
        return onRoute;
    }

    /**
     * 车辆在路线上时，车前方的路线才需要显示
     */
    public boolean isRouteVisible() {
        return onRoute;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
