package com.amap.api.location;

/**
 * Stand-in for the location SDK's AMapLocationClientOption (outside code): the options the app
 * sets, kept for AMapLocationClient, which hands them to the location hub as its needs. Only
 * the members the app calls.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private static String apiKey = "";
    private long interval = 2000;
    private boolean needAddress = true;
    private boolean onceLocation = false;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public static String getAPIKEY() {
        return apiKey;
    }

    static void setAPIKEY(String key) {
        apiKey = key == null ? "" : key;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }
}
