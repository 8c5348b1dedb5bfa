/*
 * Wi-Fi-only indoor locator with Bluetooth turned off and a fixed request interval of
 * wifiReqInterval.
 */
package com.amap.location.fusion.original.specific.indoor;

import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * WiFi室内定位
 */
public class WifiIndoorLocator extends BaseIndoorLocator {

    public WifiIndoorLocator() {
        logTag = logTag + "_wifi";

        locationListener.setOnlayOnline(true);
        locationListener.setUseBluetooth(false);
        locationListener.setWifiScanInterval(wifiScanInterval);
        locationListener.setWifiConnectScanInterval(wifiScanInterval);
        locationListener.setInterval(wifiReqInterval);
    }

    /**
     * Nothing needs re-registering, since the interval does not depend on navigation; matches
     * reads the navigation state for each fix, so every fix is rejected while navigating.
     */
    @Override
    public void onNaviChanged() {

    }

    @Override
    public boolean matches(AmapLocationNetwork location) {
        if (location != null && !MessageCenter.onNavi() && "-1".equals(location.getRetype())
                && "3".equals(location.getResubtype())) {
            location.setSubType(-9);
            return true;
        }
        return false;
    }
}
