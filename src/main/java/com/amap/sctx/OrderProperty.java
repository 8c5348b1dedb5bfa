package com.amap.sctx;

/**
 * 注释: 订单属性：订单类型（0 为普通单，1 为拼车单）、订单ID、车辆信息、乘客信息，以及订单是否来自地图
 */
public class OrderProperty {
    private final int orderType;
    private final String orderId;
    private CarInfo carInfo;
    private UserInfo userInfo;
    private boolean fromAMap = false;
    private String serviceId;

    public OrderProperty(int orderType, String orderId) {
        this.orderType = orderType;
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isFromAMap() {
        return fromAMap;
    }

    public void setFromAMap(boolean fromAMap) {
        this.fromAMap = fromAMap;
    }

    /**
     * 轨迹服务ID（查询历史轨迹用）
     */
    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
