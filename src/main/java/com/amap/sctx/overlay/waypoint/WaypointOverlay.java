package com.amap.sctx.overlay.waypoint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.core.waypoint.Waypoint;
import com.amap.sctx.core.waypoint.Waypoint2;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释: 途经点标记。设置里关闭途经点显示时不画
 */
public class WaypointOverlay {
    private final AMap map;
    private final RouteOverlayOptions options;
    private final List<Marker> markers = new ArrayList<>();

    public WaypointOverlay(AMap map, RouteOverlayOptions options) {
        this.map = map;
        this.options = options;
    }

    private boolean visible() {
        return map != null && (options == null || options.isWayPointVisible());
    }

    private void addMarker(LatLng position, Object object) {
        if (position == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions().position(position).anchor(0.5f, 1.0f).zIndex(2f);
        if (options != null && options.getNormalWayPointDescriptor() != null) {
            markerOptions.icon(options.getNormalWayPointDescriptor());
        }
        Marker marker = map.addMarker(markerOptions);
        if (marker != null) {
            marker.setObject(object);
            markers.add(marker);
        }
    }

    /**
     * 乘客端途经点
     */
    public void setWaypoints(List<Waypoint> list) {
        if (list == null || !visible()) {
            return;
        }
        for (Waypoint waypoint : list) {
            if (waypoint != null) {
                addMarker(waypoint.getPoint(), waypoint);
            }
        }
    }

    /**
     * 拼车的上下车点；includeArrived 为 false 时不画已到达的点
     */
    public void setWaypointList(List<Waypoint2> list, boolean includeArrived) {
        if (list == null || !visible()) {
            return;
        }
        for (Waypoint2 waypoint : list) {
            if (waypoint != null && (includeArrived || !waypoint.isArrived())) {
                addMarker(waypoint.getPosition(), waypoint.getMarkerObject());
            }
        }
    }

    public int size() {
        return markers.size();
    }

    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void destroy() {
        clear();
    }
}
