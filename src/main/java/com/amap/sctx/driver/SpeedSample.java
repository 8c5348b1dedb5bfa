package com.amap.sctx.driver;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 超速检测的一次采样：速度（米/秒）、位置与采样时间
 */
public final class SpeedSample {
    private float speed;
    private LatLng latLng;
    private long time;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
