package com.amap.api.trace.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the trace SDK's OrderInfo (outside code): an order and its JSON form. */
public class OrderInfo {
    private final String orderId;

    public OrderInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("orderID", orderId);
        return json;
    }
}
