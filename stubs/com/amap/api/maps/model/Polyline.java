package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the map SDK's Polyline (outside code): keeps the line's points and how much of it shows. */
public class Polyline extends BaseOverlay {
    private final PolylineOptions options;
    private List<LatLng> points;
    private List<Integer> customTextureIndex;
    private float shownRatio = 1f;
    private float shownFrom;
    private int shownTo = -1;

    public Polyline(PolylineOptions options) {
        super("Polyline");
        this.options = options == null ? new PolylineOptions() : options;
        points = new ArrayList<>(this.options.getPoints());
        visible = this.options.isVisible();
        zIndex = this.options.getZIndex();
        customTextureIndex = this.options.getCustomTextureIndex();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
    }

    public void setCustemTextureIndex(List<Integer> index) {
        customTextureIndex = index;
    }

    public List<Integer> getCustomTextureIndex() {
        return customTextureIndex;
    }

    public void setShownRatio(float ratio) {
        shownRatio = ratio;
    }

    public float getShownRatio() {
        return shownRatio;
    }

    public void setShownRange(float from, int to) {
        shownFrom = from;
        shownTo = to;
    }
}
