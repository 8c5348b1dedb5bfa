package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map SDK's HeatmapTileProvider (outside code): the weighted points a heat map draws from. */
public class HeatmapTileProvider {
    private final List<WeightedLatLng> data;
    private final int radius;
    private final double transparency;
    private final Gradient gradient;

    private HeatmapTileProvider(Builder b) {
        data = b.data;
        radius = b.radius;
        transparency = b.transparency;
        gradient = b.gradient;
    }

    public List<WeightedLatLng> getData() {
        return data;
    }

    public int getRadius() {
        return radius;
    }

    public double getTransparency() {
        return transparency;
    }

    public Gradient getGradient() {
        return gradient;
    }

    public static class Builder {
        private List<WeightedLatLng> data = new ArrayList<>();
        private int radius = 12;
        private double transparency = 0.6;
        private Gradient gradient;

        public Builder weightedData(List<WeightedLatLng> data) {
            this.data = data == null ? new ArrayList<>() : data;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder transparency(double transparency) {
            this.transparency = transparency;
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(this);
        }
    }
}
