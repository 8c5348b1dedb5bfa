package com.amap.api.maps.model;

import com.amap.api.maps.AMapUtils;

/** Stand-in for the map SDK's HeatMapLayer (outside code): sums the weights of the points within the cell size (metres) of a point. */
public class HeatMapLayer {
    private final HeatMapLayerOptions options;
    private boolean visible;

    public HeatMapLayer(HeatMapLayerOptions options) {
        this.options = options == null ? new HeatMapLayerOptions() : options;
        visible = this.options.visible;
    }

    public HeatMapItem getHeatMapItem(LatLng latLng) {
        double sum = 0;
        int n = 0;
        for (WeightedLatLng w : options.data) {
            if (AMapUtils.calculateLineDistance(w.latLng, latLng) <= options.size / 2.0) {
                sum += w.intensity;
                n++;
            }
        }
        return n == 0 ? null : new HeatMapItem(latLng, sum);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void destroy() {
        visible = false;
    }
}
