package com.amap.sctx.request.orderinfo;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 选路事件的参数：sourceType 0 为乘客选路（带乘客位置），1 为司机端选路
 */
public final class SelectRouteParams {
    public String orderId;
    public int phase;
    public int status;
    public String geoInfo;
    public LatLng lastLocation;
    public String requestId;
    public String selectRouteId;
    public int sourceType;
    public LatLng passengerLatLng;
}
