package com.amap.sctx.core.routeinfo;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释: 当前订单的路线状态：主路线形点与路况、车辆位置及其在路线上的序号、剩余距离与时间、走过的轨迹、
 * 备选路线、订单状态等。路线浮层按它绘制。
 */
public class RouteInfo2 {
    private String routeId;
    private List<LatLng> points = new ArrayList<>();
    private List<RouteSection> sections;
    private List<RouteInfo> routeInfos;
    private List<RouteInfo> backupRoutes;
    private List<LatLng> passedPoints;
    private LatLng carPosition;
    private int carPointIndex = -1;
    private boolean carOnRoute = false;
    private float bearing;
    private float remainDistance;
    private long remainTime;
    private int trafficLightCount;
    private int segmentIndex;
    private int regionType;
    private int orderState;
    private int orderType;
    private long routeTime;
    private long statusTime;
    private String routeDetail;
    private String routeSummary;

    /**
     * 清空路线与车辆位置，订单状态与类型保留
     */
    public void clear() {
        routeId = null;
        points = new ArrayList<>();
        sections = null;
        routeInfos = null;
        backupRoutes = null;
        passedPoints = null;
        carPosition = null;
        carPointIndex = -1;
        carOnRoute = false;
        remainDistance = 0;
        remainTime = 0;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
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

    public List<RouteSection> getTrafficSections() {
        return sections;
    }

    public void setTrafficSections(List<RouteSection> sections) {
        this.sections = sections;
    }

    public List<RouteInfo> getRouteInfos() {
        return routeInfos;
    }

    public void setRouteInfos(List<RouteInfo> routeInfos) {
        this.routeInfos = routeInfos;
    }

    public List<RouteInfo> getBackupRoutes() {
        return backupRoutes;
    }

    public void setBackupRoutes(List<RouteInfo> backupRoutes) {
        this.backupRoutes = backupRoutes;
    }

    /**
     * 走过的轨迹
     */
    public List<LatLng> getTrackPoints() {
        return passedPoints;
    }

    public void setPassedPoints(List<LatLng> passedPoints) {
        this.passedPoints = passedPoints;
    }

    /**
     * 车辆（司机）位置
     */
    public LatLng getCarPosition() {
        return carPosition;
    }

    public LatLng getPosition() {
        return carPosition;
    }

    public void setPosition(LatLng position) {
        this.carPosition = position;
    }

    public void setDriverPosition(LatLng position) {
        this.carPosition = position;
    }

    /**
     * 车辆在 points 中所在的形点序号，不在路线上时为 -1
     */
    public int getCarPointIndex() {
        return carPointIndex;
    }

    public void setCarPointIndex(int carPointIndex) {
        this.carPointIndex = carPointIndex;
    }

    public boolean isCarOnRoute() {
        return carOnRoute;
    }

    public void setCarOnRoute(boolean carOnRoute) {
        this.carOnRoute = carOnRoute;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getRemainDistance() {
        return remainDistance;
    }

    public void setRemainDistance(float remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setRemainingDistance(float remainDistance) {
        this.remainDistance = remainDistance;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public void setRemainingTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public int getTrafficLightCount() {
        return trafficLightCount;
    }

    public void setTrafficLightCount(int trafficLightCount) {
        this.trafficLightCount = trafficLightCount;
    }

    /**
     * 所处路段：0 未开始、1 接驾、2 等待乘客、3 送驾
     */
    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public int getRegionType() {
        return regionType;
    }

    public void setRegionType(int regionType) {
        this.regionType = regionType;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getRouteTime() {
        return routeTime;
    }

    public void setRouteTime(long routeTime) {
        this.routeTime = routeTime;
    }

    public long getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(long statusTime) {
        this.statusTime = statusTime;
    }

    public String getRouteDetail() {
        return routeDetail;
    }

    public void setRouteDetail(String routeDetail) {
        this.routeDetail = routeDetail;
    }

    public String getRouteSummary() {
        return routeSummary;
    }

    public void setRouteSummary(String routeSummary) {
        this.routeSummary = routeSummary;
    }
}
