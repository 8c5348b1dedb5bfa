package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for the search SDK's AoiItem (outside code): plain data the engine would fill. */
public class AoiItem {
    private String aoiName;
    private LatLonPoint aoiCenterPoint;

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public LatLonPoint getAoiCenterPoint() {
        return aoiCenterPoint;
    }

    public void setAoiCenterPoint(LatLonPoint aoiCenterPoint) {
        this.aoiCenterPoint = aoiCenterPoint;
    }
}
