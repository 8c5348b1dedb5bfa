package com.amap.api.navi;

import android.graphics.Bitmap;
import android.graphics.Rect;
import com.amap.api.navi.model.RouteOverlayOptions;

/** Stand-in for the navi SDK's AMapNaviViewOptions (outside code): the navigation view's settings; here fixed at auto zoom and relock on, relock after 6 s, zoom 18, tilt 35, no custom images. */
public class AMapNaviViewOptions {
    private RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
    private boolean autoChangeZoom = true;
    private boolean layoutVisible = true;
    private boolean eyrieCrossDisplay = true;
    private boolean autoLockCar = true;
    private int tilt = 35;
    private boolean showCameraDistance = true;
    private boolean naviArrowVisible = true;
    private boolean leaderLineEnabled = false;
    private boolean cameraBubbleShow = true;
    private boolean autoDrawRoute = true;
    private int zoom = 18;
    private long lockMapDelayed = 6000;
    private int leaderLineColor = -1;
    private boolean widgetOverSpeedPulseEffective = true;
    private boolean trafficBarEnabled = true;
    private boolean nightMode = false;
    private boolean eagleMapVisible = false;
    private boolean drawBackUpOverlay = true;
    private boolean afterRouteAutoGray = true;
    private Bitmap startMarker;
    private Bitmap endMarker;
    private Bitmap wayMarker;
    private Bitmap carBitmap;
    private Bitmap fourCornersBitmap;
    private Bitmap monitorMarker;
    private Rect eyrieCrossLandscape;
    private Rect eyrieCrossVertical;

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public boolean isAutoChangeZoom() {
        return autoChangeZoom;
    }

    public boolean isLayoutVisible() {
        return layoutVisible;
    }

    public boolean isEyrieCrossDisplay() {
        return eyrieCrossDisplay;
    }

    public boolean isAutoLockCar() {
        return autoLockCar;
    }

    public int getTilt() {
        return tilt;
    }

    public boolean isShowCameraDistance() {
        return showCameraDistance;
    }

    public boolean isNaviArrowVisible() {
        return naviArrowVisible;
    }

    public boolean isLeaderLineEnabled() {
        return leaderLineEnabled;
    }

    public boolean isCameraBubbleShow() {
        return cameraBubbleShow;
    }

    public boolean isAutoDrawRoute() {
        return autoDrawRoute;
    }

    public int getZoom() {
        return zoom;
    }

    public long getLockMapDelayed() {
        return lockMapDelayed;
    }

    public int getLeaderLineColor() {
        return leaderLineColor;
    }

    public boolean isWidgetOverSpeedPulseEffective() {
        return widgetOverSpeedPulseEffective;
    }

    public boolean isTrafficBarEnabled() {
        return trafficBarEnabled;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public boolean isEagleMapVisible() {
        return eagleMapVisible;
    }

    public boolean isDrawBackUpOverlay() {
        return drawBackUpOverlay;
    }

    public boolean isAfterRouteAutoGray() {
        return afterRouteAutoGray;
    }

    public Bitmap getStartMarker() {
        return startMarker;
    }

    public Bitmap getEndMarker() {
        return endMarker;
    }

    public Bitmap getWayMarker() {
        return wayMarker;
    }

    public Bitmap getCarBitmap() {
        return carBitmap;
    }

    public Bitmap getFourCornersBitmap() {
        return fourCornersBitmap;
    }

    public Bitmap getMonitorMarker() {
        return monitorMarker;
    }

    public Rect getEyrieCrossLandscape() {
        return eyrieCrossLandscape;
    }

    public Rect getEyrieCrossVertical() {
        return eyrieCrossVertical;
    }
}
