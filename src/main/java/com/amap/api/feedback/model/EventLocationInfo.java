package com.amap.api.feedback.model;

import com.amap.api.maps.model.LatLng;

/**
 * 交通异常事件的一个定位点
 */
public class EventLocationInfo {
    private LatLng latLng;
    private float speed;
    private float direction;
    /** 定位时间(毫秒) */
    private long locationTime;
    private float accuracy;

    public EventLocationInfo(LatLng latLng, float speed, float direction, long locationTime, float accuracy) {
        this.latLng = latLng;
        this.speed = speed;
        this.direction = direction;
        this.locationTime = locationTime;
        this.accuracy = accuracy;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    public long getLocationTime() {
        return locationTime;
    }

    public float getAccuracy() {
        return accuracy;
    }
}
