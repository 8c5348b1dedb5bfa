package com.amap.api.maps.model;

/** Stand-in for the map SDK's GL3DModelOptions (outside code). */
public class GL3DModelOptions {
    private LatLng latLng;
    private float angle;

    public GL3DModelOptions position(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public GL3DModelOptions angle(float angle) {
        this.angle = angle;
        return this;
    }

    public float getAngle() {
        return angle;
    }
}
