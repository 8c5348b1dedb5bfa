package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * GNSS 位置监听。name 用于日志；minTime(ms) 与 minDistance(m) 控制回调频率，filterMock 为 true
 * 时不接收模拟位置
 */
public abstract class AmapLocationListener {

    private String name;

    private long minTime;

    private double minDistance;

    private boolean filterMock;

    public AmapLocationListener() {
        this("");
    }

    public AmapLocationListener(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public double getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(double minDistance) {
        this.minDistance = minDistance;
    }

    public boolean isFilterMock() {
        return filterMock;
    }

    public void setFilterMock(boolean filterMock) {
        this.filterMock = filterMock;
    }

    public abstract void onLocationChanged(AmapLocation location);

    public void onSubLocationReport(AmapLocation location) {
    }

    public void onStatusChanged(String provider, int status) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }
}
