package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the navi SDK's NaviPoi (outside code): a start, end or way point of a route. */
public class NaviPoi {
    private final String name;
    private final LatLng coordinate;
    private final String poiId;
    private float direction = -1f;

    public NaviPoi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }

    public String getPoiId() {
        return poiId;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
}
