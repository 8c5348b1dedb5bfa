package com.amap.sctx.overlay.userlocation;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * 注释: 乘客（用户）位置标记，第一次设置位置时加到地图上
 */
public class UserLocationOverlay {
    private final AMap map;
    private final BitmapDescriptor icon;
    private Marker marker;

    public UserLocationOverlay(AMap map, BitmapDescriptor icon) {
        this.map = map;
        this.icon = icon;
    }

    public void setPosition(LatLng position) {
        if (position == null || map == null) {
            return;
        }
        if (marker == null) {
            MarkerOptions options = new MarkerOptions().position(position).anchor(0.5f, 0.5f).zIndex(3f);
            if (icon != null) {
                options.icon(icon);
            }
            marker = map.addMarker(options);
        } else {
            marker.setPosition(position);
        }
    }

    public LatLng getPosition() {
        return marker != null ? marker.getPosition() : null;
    }

    public void remove() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }
}
