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
    private String selectedRouteId;
    private float tollCost;
    private String label;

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

    public void setRouteId(long routeId) {
        this.routeId = String.valueOf(routeId);
    }

    /**
     * 乘客选中的路线ID
     */
    public String getSelectedRouteId() {
        return selectedRouteId;
    }

    public void setSelectedRouteId(String selectedRouteId) {
        this.selectedRouteId = selectedRouteId;
    }

    /**
     * 当前路线（从车辆位置起）的距离（米），即剩余距离
     */
    public int getDistance() {
        return (int) remainDistance;
    }

    /**
     * 当前路线（从车辆位置起）的预计时间（秒），即剩余时间
     */
    public long getEstimatedTime() {
        return remainTime;
    }

    public float getTollCost() {
        return tollCost;
    }

    public void setTollCost(float tollCost) {
        this.tollCost = tollCost;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<LatLng> getPassedPoints() {
        return passedPoints;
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
        this.lastUpdateTime = System.currentTimeMillis();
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

    private float speed;
    private long lastUpdateTime;
    private List<Segment> segments;
    private List<?> waypoints;
    private com.amap.sctx.SCTXRelayOrderInfo relayOrderInfo;
    private String routeResult;

    /**
     * 多条路径拼成整条路线时，一段路径在整条路线点串中的起点下标
     */
    public static final class Segment {
        public int startIndex;

        public Segment(int startIndex) {
            this.startIndex = startIndex;
        }
    }

    public int getStatus() {
        return orderState;
    }

    public void setStatus(int status) {
        this.orderState = status;
    }

    public void setDistance(int distance) {
        setRemainDistance(distance);
    }

    public void setTime(int time) {
        setRemainTime(time);
    }

    /**
     * 车辆所在点在路线点串中的下标
     */
    public int getSectionIndex() {
        return carPointIndex;
    }

    public void setSectionIndex(int index) {
        this.carPointIndex = index;
    }

    /**
     * 车辆是否在路线上
     */
    public void setFlag(boolean onRoute) {
        this.carOnRoute = onRoute;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * 最近一次更新车辆位置的时间
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * 路线ID作为导航路径ID（非数字时为 -1）
     */
    public long getPathId() {
        try {
            return routeId == null ? -1L : Long.parseLong(routeId);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public void setRouteList(List<LatLng> points) {
        setPoints(points);
    }

    public void updateRouteInfos(List<RouteInfo> routeInfos) {
        setRouteInfos(routeInfos);
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public List<?> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(List<?> waypoints) {
        this.waypoints = waypoints;
    }

    /**
     * 最近一次上报路线的结果
     */
    public String getRouteResult() {
        return routeResult;
    }

    public void setRouteResult(String routeResult) {
        this.routeResult = routeResult;
    }

    public com.amap.sctx.SCTXRelayOrderInfo getRelayOrderInfo() {
        return relayOrderInfo;
    }

    public void setRelayOrderInfo(com.amap.sctx.SCTXRelayOrderInfo relayOrderInfo) {
        this.relayOrderInfo = relayOrderInfo;
    }
}
