package com.autonavi.amap.navicore.eyrie;

import com.autonavi.ae.maps.CoreMapViewPadding;
import com.autonavi.ae.maps.CoreRouteArrowStyle;
import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRoutePassLineColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;
import com.autonavi.ae.maps.CoreTexture;

import java.util.List;

/**
 * Stand-in for the navigation engine's eyrie view manager (outside code). The engine draws the
 * route, car and widgets on the map; there is no engine here, so settings are accepted and nothing
 * is drawn: no custom image is held and no widget is hit.
 */
public class AMapNaviCoreEyrieViewManager {

    public void nativeInit(AMapNaviCoreEyrieObserver observer, float density, int mapId, boolean isAutoDayNight) {
    }

    public void nativeDestroy() {
    }

    public void activate(long controllerId) {
    }

    public void deactivate() {
    }

    public void beginAnimationTask() {
    }

    public void endAnimationTask() {
    }

    public void performTasksBeforeFrameRendering() {
    }

    public CoreTexture getCustomImage(String url) {
        return null;
    }

    public boolean isClickEagleMap(float x, float y) {
        return false;
    }

    public void onClick(float x, float y) {
    }

    public void onDoubleClick(float x, float y) {
    }

    public void onLongPress(float x, float y) {
    }

    public void onTouchEvent(float x, float y, int action) {
    }

    public void setCameraDegree(float degree) {
    }

    public void setCarCompassRadius(int radius) {
    }

    public void setCustomCameraImage(int id, byte[] data, int size, float width, float height) {
    }

    public void setCustomRouteImage(int id, byte[] data, int size, float width, float height) {
    }

    public void setDashedLineColor(CoreRouteDashedLineColor color) {
    }

    public void setEaglePosition(float x, float y) {
    }

    public void setIsLandscapeScreen(boolean isHorizontal) {
    }

    public void setLineWidth(float width) {
    }

    public void setPagePadding(CoreMapViewPadding padding) {
    }

    public void setRouteArrowStyle(CoreRouteArrowStyle style) {
    }

    public void setRouteGreyColor(CoreRoutePassLineColor color) {
    }

    public void setRouteStatusColor(List<CoreRouteTrafficStatusColor> colors) {
    }

    public void setScreenScale(float density) {
    }

    public void setShowCamera(boolean show) {
    }

    public void setShowCameraDistance(boolean show) {
    }

    public void setShowCar(boolean show) {
    }

    public void setShowGreyAfterPass(boolean show) {
    }

    public void setShowRoute(boolean show) {
    }

    public void setShowRouteAnnotation(boolean first, boolean second, boolean third) {
    }

    public void setShowTrafficLights(boolean show) {
    }

    public void setShowTurnArrow(boolean show) {
    }

    public void setShowVectorline(boolean show) {
    }

    public void setTMCRouteStatusColor(long light, long typical, long medium, long heavy, long severe, long unknown) {
    }

    public void setTMCStyle(long borderColor, int borderWidth, int arrowWidth, int arrowHeight, int padding, int width, int height) {
    }

    public void setVectorlineColor(int color) {
    }

    public void setVectorlineWidth(int width) {
    }

    public void setWidgetCrossEffective(boolean enabled) {
    }

    public void setWidgetEagleMapffective(boolean enabled) {
    }

    public void setWidgetFrame(int id, int x, int y, int width, int height) {
    }

    public void setWidgetLaneEffective(boolean enabled) {
    }

    public void setWidgetOverSpeedPulseEffective(boolean enabled) {
    }

    public void setWidgetSpeedEffective(boolean enabled) {
    }

    public void setWidgetTMCEffective(boolean enabled) {
    }

    public void switchAutoZoomMapLevel(boolean autoZoom) {
    }

    public void switchShowBackupRoute(boolean show) {
    }

    public void switchShowMode(int mode) {
    }

    public void switchTrackingMode(int mode) {
    }

    public void updateMapViewIsNight(boolean isNight) {
    }

    public void updateMapViewPadding(CoreMapViewPadding padding) {
    }

    public void updateMapViewScreenAnchor(float x, float y) {
    }
}
