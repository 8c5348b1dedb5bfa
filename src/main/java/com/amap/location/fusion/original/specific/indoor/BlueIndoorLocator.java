/*
 * Bluetooth-only indoor locator. It accepts only high-definition Bluetooth fixes, marks them with
 * subtype -8, and requests updates at navInterval during navigation and unNavInterval otherwise
 * (400 and 800 by default).
 */
package com.amap.location.fusion.original.specific.indoor;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * 蓝牙室内定位器
 */
public class BlueIndoorLocator extends BaseIndoorLocator {

    public BlueIndoorLocator() {
        logTag = logTag + "_blue";

        locationListener.setOnlayOnline(true);
        locationListener.setUseBluetooth(true);
        locationListener.setInterval(MessageCenter.onNavi() ? navInterval : unNavInterval);
    }

    @Override
    public void onNaviChanged() {
        int interval = MessageCenter.onNavi() ? navInterval : unNavInterval;
        locationListener.setInterval(interval);
        // Removing and requesting again lets the network locator pick up the new interval; this
        // runs only while started, because startLocation registers the navigation listener.
        AmapContext.getNetworkLocator().removeUpdates(locationListener);
        AmapContext.getNetworkLocator().requestLocationUpdates(locationListener, false, AmapContext.getWorkLooper());
    }

    @Override
    public boolean matches(AmapLocationNetwork location) {
        if (location != null && location.isHDBluetoothLocation()) {
            location.setSubType(-8);
            return true;
        }

        return false;
    }
}
