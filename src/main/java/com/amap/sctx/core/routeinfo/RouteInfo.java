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
    private boolean mainRoute;
    private float tollCost;
    private String label;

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

    public void setTrafficSections(List<RouteSection> sections) {
        this.sections = sections;
    }

    /**
     * 当前（主）路线
     */
    public boolean isMainRoute() {
        return mainRoute;
    }

    public void setMainRoute(boolean mainRoute) {
        this.mainRoute = mainRoute;
    }

    /**
     * 过路费（元）
     */
    public float getTollCost() {
        return tollCost;
    }

    public void setTollCost(float tollCost) {
        this.tollCost = tollCost;
    }

    /**
     * 路线标签，如“推荐”“时间短”
     */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
