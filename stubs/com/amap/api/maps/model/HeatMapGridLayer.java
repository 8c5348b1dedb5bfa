package com.amap.api.maps.model;

/** Stand-in for the map SDK's HeatMapGridLayer (outside code). */
public class HeatMapGridLayer {
    private final HeatMapGridLayerOptions options;
    private boolean visible;

    public HeatMapGridLayer(HeatMapGridLayerOptions options) {
        this.options = options == null ? new HeatMapGridLayerOptions() : options;
        visible = this.options.visible;
    }

    public HeatMapGridLayerOptions getOptions() {
        return options;
    }

    public boolean isVisible() {
        return visible;
    }

    public void destroy() {
        visible = false;
    }
}
