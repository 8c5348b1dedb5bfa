package com.amap.sctx;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 拼车乘客的位置与子订单ID
 */
public class CarSharingUserInfo {
    private LatLng location;
    private String subOrderId;

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }
}
