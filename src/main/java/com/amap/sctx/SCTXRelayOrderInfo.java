package com.amap.sctx;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 接力单信息：司机送完当前乘客后接的下一单（订单ID与上车点）
 */
public class SCTXRelayOrderInfo {
    private String orderId;
    private LatLng startPosition;
    private String startName;

    public SCTXRelayOrderInfo() {
    }

    public SCTXRelayOrderInfo(String orderId, LatLng startPosition, String startName) {
        this.orderId = orderId;
        this.startPosition = startPosition;
        this.startName = startName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public LatLng getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(LatLng startPosition) {
        this.startPosition = startPosition;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }
}
