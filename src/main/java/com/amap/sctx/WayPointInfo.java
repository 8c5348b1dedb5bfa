package com.amap.sctx;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 司机端途经点（拼车乘客的上车点或下车点）。type 0 为上车点，1 为下车点；userId 为该乘客的子订单ID
 */
public class WayPointInfo {
    private final int type;
    private final String userId;
    private final LatLng position;

    public WayPointInfo(int type, String userId, LatLng position) {
        this.type = type;
        this.userId = userId;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "WayPointInfo{type=" + type + ", userId=" + userId + ", position=" + position + "}";
    }
}
