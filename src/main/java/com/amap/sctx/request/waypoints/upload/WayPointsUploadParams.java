package com.amap.sctx.request.waypoints.upload;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 注释: 乘客修改行程后上传的内容：途经点、起终点（两个点，起点在前），为 null 表示该项没有变化
 */
public class WayPointsUploadParams {
    public String orderId;
    public int uploadType = 0;
    public List<LatLng> wayPoints;
    public List<LatLng> startEndPoints;
}
