package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;
import java.util.List;

/** Stand-in for the search SDK's TMC (outside code): plain data the engine would fill. */
public class TMC {
    private String status;
    private List<LatLonPoint> polyline;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }
}
