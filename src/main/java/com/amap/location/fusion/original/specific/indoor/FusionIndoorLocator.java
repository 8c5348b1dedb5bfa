/*
 * Indoor locator that accepts both high-definition Bluetooth fixes and one Wi-Fi result type. It
 * sets Wi-Fi scan intervals once, and it chooses the request interval again whenever navigation
 * starts or stops.
 */
package com.amap.location.fusion.original.specific.indoor;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * 支持WiFi-BLE混合 的室内定位器
 */
public class FusionIndoorLocator extends BaseIndoorLocator {

    public FusionIndoorLocator() {
        logTag = logTag + "_fusion";

        locationListener.setOnlayOnline(true);
        locationListener.setUseBluetooth(true);
        locationListener.setWifiScanInterval(wifiScanInterval);
        locationListener.setWifiConnectScanInterval(wifiScanInterval);
        // The request interval is the smaller of the Wi-Fi and Bluetooth intervals. With defaults
        // that is min(3000, 400) = 400 during navigation and min(3000, 800) = 800 otherwise.
        locationListener.setInterval(Math.min(wifiReqInterval, MessageCenter.onNavi() ? navInterval : unNavInterval));
    }

    @Override
    public void onNaviChanged() {
        // 当导航状态变化时，使用新的间隔重新注册监听
        int interval = Math.min(wifiReqInterval, MessageCenter.onNavi() ? navInterval : unNavInterval);
        locationListener.setInterval(interval);
        AmapContext.getNetworkLocator().removeUpdates(locationListener);
        AmapContext.getNetworkLocator().requestLocationUpdates(locationListener, false, AmapContext.getWorkLooper());
    }

    @Override
    public boolean matches(AmapLocationNetwork location) {
        // 匹配高清蓝牙定位
        if (location != null && location.isHDBluetoothLocation()) {
            // Bluetooth is checked first, so it takes precedence and sets -8 before the Wi-Fi rule
            // is tried.
            location.setSubType(-8);
            return true;
        }

        // 匹配WiFi定位
        if (location != null && !MessageCenter.onNavi() && "-1".equals(location.getRetype())
                && "3".equals(location.getResubtype())) {
            // Wi-Fi fixes (retype "-1", resubtype "3") count only while not navigating and get
            // subtype -9; the constant-first equals calls keep null fields from throwing.
            location.setSubType(-9);
            return true;
        }
        return false;
    }
}
