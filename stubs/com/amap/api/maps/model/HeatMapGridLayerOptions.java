package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map SDK's HeatMapGridLayerOptions (outside code). */
public class HeatMapGridLayerOptions {
    List<ColorLatLng> data = new ArrayList<>();
    boolean visible = true;
    int minZoom = 3;
    int maxZoom = 20;
    int type;
    float zIndex;

    public HeatMapGridLayerOptions data(List<ColorLatLng> data) {
        this.data = data == null ? new ArrayList<>() : data;
        return this;
    }

    public List<ColorLatLng> getData() {
        return data;
    }

    public HeatMapGridLayerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public HeatMapGridLayerOptions minZoom(int minZoom) {
        this.minZoom = minZoom;
        return this;
    }

    public HeatMapGridLayerOptions maxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
        return this;
    }

    public HeatMapGridLayerOptions type(int type) {
        this.type = type;
        return this;
    }

    public HeatMapGridLayerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
