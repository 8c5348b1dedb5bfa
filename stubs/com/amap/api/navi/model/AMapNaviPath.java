package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the navi SDK's AMapNaviPath (outside code): a planned route, plain data the engine would fill. */
public class AMapNaviPath {
    private String labelId;
    private List<NaviLatLng> wayPoint = new ArrayList<>();

    private int allLength;
    private int allTime;
    private List<NaviLatLng> coordList = new ArrayList<>();
    private List<AMapNaviStep> steps = new ArrayList<>();
    private List<AMapNaviForbiddenInfo> forbiddenInfos = new ArrayList<>();
    private List<AMapNaviLimitInfo> limitInfos = new ArrayList<>();
    private AMapRestrictionInfo restrictionInfo;
    private long pathid;
    private List<AMapTrafficStatus> trafficStatuses = new ArrayList<>();

    public int getAllLength() {
        return allLength;
    }

    public void setAllLength(int allLength) {
        this.allLength = allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public void setAllTime(int allTime) {
        this.allTime = allTime;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public void setCoordList(List<NaviLatLng> coordList) {
        this.coordList = coordList;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public void setSteps(List<AMapNaviStep> steps) {
        this.steps = steps;
    }

    public int getStepsCount() {
        return steps == null ? 0 : steps.size();
    }

    public List<AMapNaviForbiddenInfo> getForbiddenInfos() {
        return forbiddenInfos;
    }

    public void setForbiddenInfos(List<AMapNaviForbiddenInfo> forbiddenInfos) {
        this.forbiddenInfos = forbiddenInfos;
    }

    public List<AMapNaviLimitInfo> getLimitInfos() {
        return limitInfos;
    }

    public void setLimitInfos(List<AMapNaviLimitInfo> limitInfos) {
        this.limitInfos = limitInfos;
    }

    public AMapRestrictionInfo getRestrictionInfo() {
        return restrictionInfo;
    }

    public void setRestrictionInfo(AMapRestrictionInfo restrictionInfo) {
        this.restrictionInfo = restrictionInfo;
    }

    public long getPathid() {
        return pathid;
    }

    public void setPathid(long pathid) {
        this.pathid = pathid;
    }

    public List<AMapTrafficStatus> getTrafficStatuses() {
        return trafficStatuses;
    }

    public void setTrafficStatuses(List<AMapTrafficStatus> trafficStatuses) {
        this.trafficStatuses = trafficStatuses;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public List<NaviLatLng> getWayPoint() {
        return wayPoint;
    }

    public void setWayPoint(List<NaviLatLng> wayPoint) {
        this.wayPoint = wayPoint;
    }
}
