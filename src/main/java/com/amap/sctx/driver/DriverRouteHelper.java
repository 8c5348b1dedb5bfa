package com.amap.sctx.driver;

/**
 * 注释: 司机端的几个阈值：驶过终点判定半径、离开途经点判定距离（米），以及是否按定位上报位置
 */
public final class DriverRouteHelper {
    private float arrivalRadius = 100.0F;
    private float wayPointDistance = 200.0F;
    private boolean locationUploadEnabled = true;

    public final float getArrivalRadius() {
        return arrivalRadius;
    }

    public final void setArrivalRadius(float arrivalRadius) {
        this.arrivalRadius = arrivalRadius;
    }

    public final float getWayPointDistance() {
        return wayPointDistance;
    }

    public final boolean isLocationUploadEnabled() {
        return locationUploadEnabled;
    }

    public final void setLocationUploadEnabled(boolean enabled) {
        this.locationUploadEnabled = enabled;
    }
}
