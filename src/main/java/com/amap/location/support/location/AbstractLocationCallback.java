package com.amap.location.support.location;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * 定位器的结果回调
 */
public abstract class AbstractLocationCallback {

    public abstract void onLocationChanged(AmapLocation location);

    public void onSubLocationChanged(AmapLocation location) {
    }

    public void onStatusChanged(String provider, int status) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }
}
