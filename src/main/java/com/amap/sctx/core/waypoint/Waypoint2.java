package com.amap.sctx.core.waypoint;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 路线上的途经点（拼车时某位乘客的上车点或下车点）。type 0 为上车点，1 为下车点；
 * index 为途经点在路线上的序号；state 1 表示属于其他乘客；arrived 表示司机已到达
 */
public class Waypoint2 {
    private final int type;
    private final String userId;
    private final LatLng position;
    private final int index;
    private String poiId;
    private int state = 0;
    private boolean arrived = false;
    private Object markerObject;

    public Waypoint2(int type, String userId, LatLng position, int index) {
        this.type = type;
        this.userId = userId;
        this.position = position;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 途经点ID，即所属乘客的用户ID
     */
    public String getWayPointId() {
        return userId;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getWayPointIndex() {
        return index;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    /**
     * 途经点标记上携带的对象（信息窗口用）
     */
    public Object getMarkerObject() {
        return markerObject != null ? markerObject : this;
    }

    public void setMarkerObject(Object markerObject) {
        this.markerObject = markerObject;
    }
}
