package com.amap.api.maps.model;

/** Stand-in for the map SDK's WeightedLatLng (outside code): a point with an intensity. */
public class WeightedLatLng {
    public final LatLng latLng;
    public final double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        this.latLng = latLng;
        this.intensity = intensity < 0 ? 1.0 : intensity;
    }

    public WeightedLatLng(LatLng latLng) {
        this(latLng, 1.0);
    }
}
