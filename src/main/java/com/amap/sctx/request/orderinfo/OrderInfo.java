package com.amap.sctx.request.orderinfo;

import org.json.JSONObject;

/**
 * 注释: 司机端转给乘客端的订单信息
 */
public final class OrderInfo {
    public String orderId;
    public int orderStatus;
    public String dataType;
    public String data;

    public final String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", orderId);
            json.put("orderStatus", orderStatus);
            json.put("dataType", dataType);
            json.put("data", data);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
