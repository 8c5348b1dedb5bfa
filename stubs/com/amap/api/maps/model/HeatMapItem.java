package com.amap.api.maps.model;

/** Stand-in for the map SDK's HeatMapItem (outside code): the summed intensity around a point. */
public class HeatMapItem {
    private final LatLng center;
    private final double intensity;

    public HeatMapItem(LatLng center, double intensity) {
        this.center = center;
        this.intensity = intensity;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getIntensity() {
        return intensity;
    }
}
