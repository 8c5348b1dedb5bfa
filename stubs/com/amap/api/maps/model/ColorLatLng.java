package com.amap.api.maps.model;

import java.util.List;

/** Stand-in for the map SDK's ColorLatLng (outside code): a grid cell's corner points and its colour. */
public class ColorLatLng {
    private final List<LatLng> latLngs;
    private final int color;

    public ColorLatLng(List<LatLng> latLngs, int color) {
        this.latLngs = latLngs;
        this.color = color;
    }

    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    public int getColor() {
        return color;
    }
}
