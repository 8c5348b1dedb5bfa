package com.amap.sctx.request.selectroute.query;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.CarInfo;
import com.amap.sctx.core.waypoint.Waypoint;

import java.util.List;

/**
 * 注释: 乘客端选路算路的参数：起终点及其 POI ID、订单、车辆、途经点与算路选项
 */
public class RouteCalcParams {
    private final LatLng start;
    private final LatLng end;
    private String startId;
    private String endId;
    private String orderId;
    private CarInfo carInfo;
    private List<Waypoint> waypoints;
    /**
     * 1 为不走轮渡
     */
    private int ferry;
    private int routeUserType;
    private int disableEndDispatch;
    private int bizScene;

    public RouteCalcParams(LatLng start, LatLng end) {
        this.start = start;
        this.end = end;
    }

    public LatLng getStart() {
        return start;
    }

    public LatLng getEnd() {
        return end;
    }

    public void setStartPoiId(String startId) {
        this.startId = startId;
    }

    public String getStartId() {
        return startId;
    }

    public void setEndPoiId(String endId) {
        this.endId = endId;
    }

    public String getEndId() {
        return endId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void setWayPoints(List<Waypoint> waypoints) {
        this.waypoints = waypoints;
    }

    public int getFerry() {
        return ferry;
    }

    public void setDisableFerry(int ferry) {
        this.ferry = ferry;
    }

    public int getRouteUserType() {
        return routeUserType;
    }

    public void setRouteUserType(int routeUserType) {
        this.routeUserType = routeUserType;
    }

    public int getDisableEndDispatch() {
        return disableEndDispatch;
    }

    public void setDisableEndDispatch(int disableEndDispatch) {
        this.disableEndDispatch = disableEndDispatch;
    }

    public int getBizScene() {
        return bizScene;
    }

    public void setBizScene(int bizScene) {
        this.bizScene = bizScene;
    }
}
