package com.amap.sctx.log;

import com.amap.api.location.AMapLocation;

/**
 * 注释: 定位回调的日志内容
 */
public final class LocationLogEntry {
    public final AMapLocation location;

    public LocationLogEntry(AMapLocation location) {
        this.location = location;
    }

    @Override
    public String toString() {
        if (location == null) {
            return "location:null";
        }
        return "location:" + location.getLongitude() + "," + location.getLatitude()
                + ", errorCode:" + location.getErrorCode();
    }
}
