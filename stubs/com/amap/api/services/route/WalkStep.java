package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.List;

/** Stand-in for the search SDK's WalkStep (outside code): plain data the engine would fill. */
public class WalkStep {
    private List<LatLonPoint> polyline;

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }
}
