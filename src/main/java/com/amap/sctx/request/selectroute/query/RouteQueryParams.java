package com.amap.sctx.request.selectroute.query;

/**
 * 注释: 按订单查询（还原）路线的参数
 */
public class RouteQueryParams {
    private String orderId;
    private String orderStatus;
    private String scene;
    private String sdkVersion = "5.2.0";
    private String encoderVersion;
    private String pushDataNaviVersion;

    public RouteQueryParams(String orderId, String orderStatus) {
        this.orderId = orderId;
        this.orderStatus = orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getEncoderVersion() {
        return encoderVersion;
    }

    public void setEncoderVersion(String encoderVersion) {
        this.encoderVersion = encoderVersion;
    }

    public String getPushDataNaviVersion() {
        return pushDataNaviVersion;
    }

    public void setPushDataNaviVersion(String pushDataNaviVersion) {
        this.pushDataNaviVersion = pushDataNaviVersion;
    }
}
