package com.amap.sctx;

/**
 * 注释: 司机端导航视图的设置：视角（车头朝上或正北朝上）、日夜模式、路线样式、地图中心点、是否绘制路况线、导航中是否自动缩放、地图缩放级别。
 */
public class SCTXNaviViewOptions {
    public enum NaviAngleMode { CAR_UP_MODE, NORTH_UP_MODE }

    public enum NaviViewMapMode { DAY, AUTO, NEIGHT }

    private NaviAngleMode naviAngleMode = NaviAngleMode.CAR_UP_MODE;
    private NaviViewMapMode naviViewMapMode = NaviViewMapMode.DAY;
    private RouteOverlayOptions routeOverlayOptions;
    private float pointToCenterX;
    private float pointToCenterY;
    private boolean drawTrafficLine = true;
    private boolean autoChangeNaviZoom = true;
    private int zoomLevel = -1;

    public void setNaviAngleMode(NaviAngleMode mode) {
        this.naviAngleMode = mode;
    }

    public NaviAngleMode getNaviAngleMode() {
        return naviAngleMode;
    }

    public void setNaviViewMapMode(NaviViewMapMode mode) {
        this.naviViewMapMode = mode;
    }

    public NaviViewMapMode getNaviViewMapMode() {
        return naviViewMapMode;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.routeOverlayOptions = options;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    /** 地图中心点在视图中的位置（x、y）。 */
    public void setPointToCenter(float x, float y) {
        this.pointToCenterX = x;
        this.pointToCenterY = y;
    }

    public void setDrawTrafficLine(boolean draw) {
        this.drawTrafficLine = draw;
    }

    public void setAutoChangeNaviZoom(boolean auto) {
        this.autoChangeNaviZoom = auto;
    }

    /** 地图缩放级别，大于 0 时由视图设到地图上。 */
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }
}
