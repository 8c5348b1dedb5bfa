package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapNaviLocation (outside code): plain data the engine would fill. */
public class AMapNaviLocation {
    private int curPointIndex;
    private boolean matchNaviPath;

    private float accuracy;
    private double altitude;
    private float bearing;
    private NaviLatLng coord;
    private int locationType;
    private float speed;
    private long time;

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCurPointIndex() {
        return curPointIndex;
    }

    public boolean isMatchNaviPath() {
        return matchNaviPath;
    }
}
