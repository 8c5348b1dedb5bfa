package com.amap.api.navi.model;

import java.util.List;

/** Stand-in for the navi SDK's AMapNaviLink (outside code): plain data the engine would fill. */
public class AMapNaviLink {
    private List<NaviLatLng> coords;
    private String roadName;

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }
}
