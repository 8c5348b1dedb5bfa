package com.amap.sctx.driver.routeintersection;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 注释: 当前所在路段：服务端透传数据与路段形点
 */
public class CurrentLinkInfo {
    private String payload;
    /**
     * 形点串 "lng,lat;lng,lat;..."
     */
    private String points;
    private List<LatLng> pointList;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public List<LatLng> getPointList() {
        return pointList;
    }

    public void setPointList(List<LatLng> pointList) {
        this.pointList = pointList;
    }
}
