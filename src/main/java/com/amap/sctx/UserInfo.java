package com.amap.sctx;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 乘客（拼车时为其中一位）的信息：用户ID、上下车点、订单状态，以及上下车点在途经点中的序号
 */
public class UserInfo {
    private String userId;
    private LatLng startPoint;
    private LatLng endPoint;
    private int orderStatus;
    private int startWayPointIndex = -1;
    private int endWayPointIndex = -1;

    public UserInfo() {
    }

    public UserInfo(String userId, LatLng startPoint, LatLng endPoint) {
        this.userId = userId;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    public LatLng getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(LatLng endPoint) {
        this.endPoint = endPoint;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getStartWayPointIndex() {
        return startWayPointIndex;
    }

    public void setStartWayPointIndex(int startWayPointIndex) {
        this.startWayPointIndex = startWayPointIndex;
    }

    public int getEndWayPointIndex() {
        return endWayPointIndex;
    }

    public void setEndWayPointIndex(int endWayPointIndex) {
        this.endWayPointIndex = endWayPointIndex;
    }
}
