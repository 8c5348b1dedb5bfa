package com.amap.sctx.overlay.routepolyline;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.utils.GeoUtils2;

import java.util.List;

/**
 * 注释: 多路线显示时的一条路线：按路况纹理画出，选中的路线画在其他路线上层
 */
public class RouteSegment {
    private final RouteInfo routeInfo;
    private Polyline polyline;
    private float baseZIndex;

    public RouteSegment(RouteInfo routeInfo, AMap map, RouteStyle style) {
        this.routeInfo = routeInfo;
        List<LatLng> points = routeInfo.getPoints();
        if (map != null && style != null && points != null && points.size() > 1) {
            PolylineOptions options = new PolylineOptions().zIndex(style.getRouteZIndex() - 1).width(style.getWidth())
                    .setCustomTextureList(style.getTextureList())
                    .setCustomTextureIndex(GeoUtils2.buildTextureIndex(routeInfo.getSections(), points.size()))
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                    .lineCapType(PolylineOptions.LineCapType.LineCapRound);
            options.setPoints(points);
            this.baseZIndex = style.getRouteZIndex() - 1;
            this.polyline = map.addPolyline(options);
            setSelected(false);
        }
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public String getRouteId() {
        return routeInfo.getRouteId();
    }

    public List<LatLng> getPoints() {
        return routeInfo.getPoints();
    }

    public Polyline getPolyline() {
        return polyline;
    }

    public String getPolylineId() {
        return polyline != null ? polyline.getId() : null;
    }

    public void setSelected(boolean selected) {
        if (polyline != null) {
            polyline.setZIndex(selected ? baseZIndex + 1 : baseZIndex);
        }
    }

    public void destroy() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }
}
