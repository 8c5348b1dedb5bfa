package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map SDK's HeatMapLayerOptions (outside code). */
public class HeatMapLayerOptions {
    List<WeightedLatLng> data = new ArrayList<>();
    int maxIntensity;
    int size = 200;
    int gap;
    int minZoom = 3;
    int maxZoom = 20;
    float opacity = 1f;
    int type;
    float zIndex;
    Gradient gradient;
    boolean visible = true;

    public HeatMapLayerOptions weightedData(List<WeightedLatLng> data) {
        this.data = data == null ? new ArrayList<>() : data;
        return this;
    }

    public HeatMapLayerOptions maxIntensity(int maxIntensity) {
        this.maxIntensity = maxIntensity;
        return this;
    }

    public HeatMapLayerOptions size(int size) {
        this.size = size;
        return this;
    }

    public HeatMapLayerOptions gap(int gap) {
        this.gap = gap;
        return this;
    }

    public HeatMapLayerOptions minZoom(int minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public HeatMapLayerOptions maxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public HeatMapLayerOptions opacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public HeatMapLayerOptions type(int type) {
        this.type = type;
        return this;
    }

    public HeatMapLayerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public HeatMapLayerOptions gradient(Gradient gradient) {
        this.gradient = gradient;
        return this;
    }

    public HeatMapLayerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
