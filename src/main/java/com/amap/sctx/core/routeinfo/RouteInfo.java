package com.amap.sctx.core.routeinfo;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 注释: 一条路线（主路线或备选路线）：路线ID、类型、起点名称、距离（米）、预计时间（秒）、红绿灯数、形点与路况
 */
public class RouteInfo {
    private String routeId;
    private int routeType;
    private String startName;
    private int distance;
    private long estimatedTime;
    private int trafficLightCount;
    private List<LatLng> points;
    private List<RouteSection> sections;

    public RouteInfo() {
    }

    public RouteInfo(String routeId, List<LatLng> points, List<RouteSection> sections) {
        this.routeId = routeId;
        this.points = points;
        this.sections = sections;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public long getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(long estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public int getTrafficLightCount() {
        return trafficLightCount;
    }

    public void setTrafficLightCount(int trafficLightCount) {
        this.trafficLightCount = trafficLightCount;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public List<RouteSection> getSections() {
        return sections;
    }

    public void setSections(List<RouteSection> sections) {
        this.sections = sections;
    }
}
