package com.amap.location.support.nl;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * 网络定位结果监听。type 标识请求方；interval 为期望的定位间隔（ms），onlyOnline 为 true 时只用
 * 在线定位；WiFi 扫描间隔和是否使用蓝牙也由请求方给出
 */
public abstract class NetworkLocationListener {

    private final int type;
    private volatile long interval = 2000;
    private volatile boolean onlyOnline;
    private volatile boolean useBluetooth;
    private volatile int wifiScanInterval = 3000;
    private volatile int wifiConnectScanInterval = 10000;

    public NetworkLocationListener() {
        this(0);
    }

    public NetworkLocationListener(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOnlayOnline(boolean onlyOnline) {
        this.onlyOnline = onlyOnline;
    }

    public void setUseBluetooth(boolean useBluetooth) {
        this.useBluetooth = useBluetooth;
    }

    public void setWifiScanInterval(int wifiScanInterval) {
        this.wifiScanInterval = wifiScanInterval;
    }

    public void setWifiConnectScanInterval(int wifiConnectScanInterval) {
        this.wifiConnectScanInterval = wifiConnectScanInterval;
    }

    public abstract void onLocationChanged(AmapLocationNetwork location, AmapFps fps);
}
