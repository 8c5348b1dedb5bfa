package com.amap.sctx.overlay.routepolyline;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.core.routeinfo.RouteInfo;
import com.amap.sctx.core.routeinfo.RouteSection;
import com.amap.sctx.overlay.RouteOverlay;
import com.amap.sctx.overlay.carmarker.CarMarkerOverlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 注释: 路线浮层上的路线：按 RouteOverlay 当前的路线形点、路况、车辆进度与走过的轨迹，用 DriveRoutePolyline 画出。
 * 数据变化后标记为待刷新，下一次 draw 时重建。
 */
public class RoutePolyline {
    private final RouteOverlay routeOverlay;
    private final DriveRoutePolyline drivePolyline;
    private final boolean driverMode;
    private volatile List<RouteSection> sections;
    private volatile boolean drawPassedTrace;
    private volatile boolean dirty = true;
    private volatile boolean hidden = false;
    private boolean savedVisible = true;
    private String orderId;

    public RoutePolyline(AMap map, RouteOverlayOptions options, RouteOverlay routeOverlay,
                         RoutePolylineListener listener, boolean driverMode, boolean polylineMode) {
        this.routeOverlay = routeOverlay;
        this.driverMode = driverMode;
        this.drawPassedTrace = options == null || options.isDrawPassedTrace();
        // 乘客端选路（polylineMode）时路线可点击选择，其他情况只读
        this.drivePolyline = new DriveRoutePolyline(map, new RouteStyle(options), listener, driverMode, !polylineMode);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setRouteInfos(List<RouteInfo> routeInfos) {
        if (drivePolyline.setRouteInfos(routeInfos)) {
            dirty = true;
        }
    }

    public void setSections(List<RouteSection> sections) {
        this.sections = sections;
        dirty = true;
    }

    public void setPoints(List<LatLng> points) {
        resetPoints(points);
    }

    /**
     * 路线形点已由 RouteOverlay 更新，这里只标记重画
     */
    public void resetPoints(List<LatLng> points) {
        dirty = true;
    }

    public void onRouteUpdated() {
        dirty = true;
    }

    public boolean needsRefresh() {
        return dirty;
    }

    public void setDrawPassedTrace(boolean draw) {
        this.drawPassedTrace = draw;
        if (!draw) {
            drivePolyline.clearTrace();
        }
        dirty = true;
    }

    /**
     * 重建路线（含走过的轨迹）
     */
    public void refresh() {
        draw(true);
    }

    /**
     * 画路线；force 为 true 或数据有变化时重建，否则只更新车辆进度
     */
    public void draw(boolean force) {
        if (hidden || routeOverlay == null) {
            return;
        }
        CopyOnWriteArrayList<LatLng> points = routeOverlay.getRoutePoints();
        if (points == null || points.size() < 2) {
            return;
        }
        CarMarkerOverlay car = routeOverlay.getCarMarkerOverlay();
        LatLng position = car != null ? car.getPosition() : null;
        int index = car != null ? Math.min(car.getProgress(), points.size()) : 0;
        boolean rebuild = force || dirty;
        dirty = false;
        drivePolyline.updatePolylines(points, position, sections, index, drawPassedTrace,
                routeOverlay.getTrackPoints(), true, rebuild, position != null);
    }

    public void hide() {
        hidden = true;
        drivePolyline.setVisibleState(false, true);
    }

    public void saveVisibilityAndHide() {
        savedVisible = !hidden;
        hide();
    }

    public void restoreVisibility() {
        if (savedVisible) {
            hidden = false;
            drivePolyline.setVisibleState(true, true);
            dirty = true;
        }
    }

    /**
     * 删除路线；clearAll 为 true 时连同走过的轨迹一起删除
     */
    public void remove(boolean clearAll) {
        drivePolyline.removeAll(clearAll);
        dirty = true;
    }

    public void removeFromMap() {
        drivePolyline.removeAll(true);
        drivePolyline.unregisterClickListener();
        dirty = true;
    }

    public void destroy() {
        removeFromMap();
    }

    public boolean isDriverMode() {
        return driverMode;
    }
}
