package com.amap.sctx.core.waypoint;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 拼车订单中的一位乘客及其上下车点
 */
public class WayPointUser {
    private final String userId;
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * 0 未到达上车点，1 已上车，2 已下车
     */
    private int status = 0;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 回到未到达状态
     */
    public void resetStatus() {
        this.status = 0;
    }
}
