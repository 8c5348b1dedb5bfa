package com.amap.sctx.core.waypoint;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 拼车订单中的一位乘客及其上下车点
 */
public class WayPointUser {
    private final String userId;
    private final LatLng startPoint;
    private final LatLng endPoint;

    public WayPointUser(String userId, LatLng startPoint, LatLng endPoint) {
        this.userId = userId;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public String getUserId() {
        return userId;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }
}
