package com.amap.sctx.request.selectroute.upload;

/**
 * 注释: 上传乘客选中的路线：订单、订单状态与路线ID
 */
public class SelectedRouteUploadParams {
    private String orderId;
    private int orderState;
    private String routeId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
