package com.amap.sctx.driver;

/**
 * 注释: 司机端订单数据（订单ID与状态）
 */
public final class DriverData {
    public String orderId;
    public int status;
}
