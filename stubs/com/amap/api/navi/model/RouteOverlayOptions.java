package com.amap.api.navi.model;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRoutePassLineColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;

import java.util.List;

/**
 * Stand-in for the navi SDK's RouteOverlayOptions (outside code): how the navigation route is
 * drawn. Unset colours and images (null) leave the engine's own.
 */
public class RouteOverlayOptions {
    private boolean onRouteCameShow = true;
    private boolean showCameOnRoute = true;
    private float lineWidth;
    private boolean turnArrowIs3D = true;
    private int arrowColor = Color.WHITE;
    private int arrowSideColor = Color.DKGRAY;
    private Bitmap arrowOnTrafficRoute;
    private List<CoreRouteTrafficStatusColor> routeStatusColor;
    private CoreRoutePassLineColor routeGreyColor;
    private CoreRouteDashedLineColor dashedLineColor;

    public void setOnRouteCameShow(boolean show) {
        this.onRouteCameShow = show;
    }

    public boolean isShowCameOnRoute() {
        return showCameOnRoute;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isTurnArrowIs3D() {
        return turnArrowIs3D;
    }

    public int getArrowColor() {
        return arrowColor;
    }

    public int getArrowSideColor() {
        return arrowSideColor;
    }

    public Bitmap getArrowOnTrafficRoute() {
        return arrowOnTrafficRoute;
    }

    public List<CoreRouteTrafficStatusColor> getRouteStatusColor() {
        return routeStatusColor;
    }

    public CoreRoutePassLineColor getRouteGreyColor() {
        return routeGreyColor;
    }

    public CoreRouteDashedLineColor getDashedLineColor() {
        return dashedLineColor;
    }
}
