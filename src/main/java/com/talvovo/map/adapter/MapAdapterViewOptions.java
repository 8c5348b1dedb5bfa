package com.talvovo.map.adapter;

import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXNaviViewOptions;

/**
 * The app's own settings of the navigation view, kept apart from the route-sharing SDK's options
 * and turned into them by toNaviViewOptions. Day/night mode codes: 11 auto, 12 day, 13 night.
 * View mode codes: 0 car up, 1 north up.
 */
public class MapAdapterViewOptions {
    public enum NaviAngleMode { CAR_UP_MODE, NORTH_UP_MODE }

    public enum NaviViewMapMode { DAY, AUTO, NEIGHT }

    public static final int DAY_NIGHT_AUTO = 11;
    public static final int DAY_NIGHT_DAY = 12;
    public static final int DAY_NIGHT_NIGHT = 13;

    private NaviAngleMode naviAngleMode = NaviAngleMode.CAR_UP_MODE;
    private NaviViewMapMode naviViewMapMode = NaviViewMapMode.DAY;
    private boolean scaleAutoChange = true;
    private boolean autoChangeZoom = true;
    private boolean autoDrawRoute = true;
    private boolean autoLockCar = true;
    private int captionMode;
    private boolean layoutVisible = true;
    private boolean leaderLineEnabled = true;
    private boolean trafficBarEnabled = true;
    private boolean compassEnabled = true;
    private boolean myLocationEnabled = true;
    private boolean overlayEnabled = true;
    private int zoom = -1;
    private int zoomLevel = -1;
    private int lockZoom = -1;
    private RouteOverlayOptions routeOverlayOptions;

    public void setNaviAngleMode(NaviAngleMode mode) {
        naviAngleMode = mode;
    }

    public NaviAngleMode getNaviAngleMode() {
        return naviAngleMode;
    }

    public void setNaviViewMapMode(NaviViewMapMode mode) {
        naviViewMapMode = mode;
    }

    public NaviViewMapMode getNaviViewMapMode() {
        return naviViewMapMode;
    }

    /** 0 car up, 1 north up; other codes are the day/night codes and set that mode instead. */
    public void setViewMode(int mode) {
        if (mode == 0) {
            naviAngleMode = NaviAngleMode.CAR_UP_MODE;
        } else if (mode == 1) {
            naviAngleMode = NaviAngleMode.NORTH_UP_MODE;
        } else {
            setDayNightMode(mode);
        }
    }

    /** 11 auto, 12 day, 13 night; other codes change nothing. */
    public void setDayNightMode(int mode) {
        if (mode == DAY_NIGHT_AUTO) {
            naviViewMapMode = NaviViewMapMode.AUTO;
        } else if (mode == DAY_NIGHT_DAY) {
            naviViewMapMode = NaviViewMapMode.DAY;
        } else if (mode == DAY_NIGHT_NIGHT) {
            naviViewMapMode = NaviViewMapMode.NEIGHT;
        }
    }

    public void setScaleAutoChange(boolean scaleAutoChange) {
        this.scaleAutoChange = scaleAutoChange;
    }

    public void setAutoChangeZoom(boolean autoChangeZoom) {
        this.autoChangeZoom = autoChangeZoom;
    }

    public boolean isAutoChangeZoom() {
        return autoChangeZoom;
    }

    public void setAutoDrawRoute(boolean autoDrawRoute) {
        this.autoDrawRoute = autoDrawRoute;
    }

    public void setAutoLockCar(boolean autoLockCar) {
        this.autoLockCar = autoLockCar;
    }

    public void setCaptionMode(int captionMode) {
        this.captionMode = captionMode;
    }

    public void setLayoutVisible(boolean layoutVisible) {
        this.layoutVisible = layoutVisible;
    }

    public void setLeaderLineEnabled(boolean leaderLineEnabled) {
        this.leaderLineEnabled = leaderLineEnabled;
    }

    public void setTrafficBarEnabled(boolean trafficBarEnabled) {
        this.trafficBarEnabled = trafficBarEnabled;
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }

    public void setMyLocationEnabled(boolean myLocationEnabled) {
        this.myLocationEnabled = myLocationEnabled;
    }

    public void setOverlayEnabled(boolean overlayEnabled) {
        this.overlayEnabled = overlayEnabled;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public void setLockZoom(int lockZoom) {
        this.lockZoom = lockZoom;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions routeOverlayOptions) {
        this.routeOverlayOptions = routeOverlayOptions;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    /** The route-sharing SDK's options for these settings; a new object on each call. */
    public SCTXNaviViewOptions toNaviViewOptions() {
        SCTXNaviViewOptions options = new SCTXNaviViewOptions();
        options.setNaviAngleMode(naviAngleMode == NaviAngleMode.NORTH_UP_MODE
                ? SCTXNaviViewOptions.NaviAngleMode.NORTH_UP_MODE : SCTXNaviViewOptions.NaviAngleMode.CAR_UP_MODE);
        switch (naviViewMapMode) {
            case AUTO:
                options.setNaviViewMapMode(SCTXNaviViewOptions.NaviViewMapMode.AUTO);
                break;
            case NEIGHT:
                options.setNaviViewMapMode(SCTXNaviViewOptions.NaviViewMapMode.NEIGHT);
                break;
            default:
                options.setNaviViewMapMode(SCTXNaviViewOptions.NaviViewMapMode.DAY);
                break;
        }
        options.setAutoChangeNaviZoom(autoChangeZoom && scaleAutoChange);
        options.setDrawTrafficLine(trafficBarEnabled);
        options.setZoomLevel(zoomLevel);
        if (routeOverlayOptions != null) {
            options.setRouteOverlayOptions(routeOverlayOptions);
        }
        return options;
    }
}
