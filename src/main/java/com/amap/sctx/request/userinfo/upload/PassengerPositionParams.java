package com.amap.sctx.request.userinfo.upload;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 乘客位置上报的内容：订单、乘客ID、位置、精度（米）与定位时间；订单状态变化时带上起终点与名称
 */
public class PassengerPositionParams {
    private String orderId;
    private String userId;
    private LatLng position;
    private float accuracy;
    private String locationTime;
    private LatLng startPoint;
    private String startName;
    private LatLng endPoint;
    private String endName;
    private int orderState;
    private boolean withName = false;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    /**
     * 这次上报带上起终点名称
     */
    public void markWithName() {
        this.withName = true;
    }

    public boolean isWithName() {
        return withName;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}
