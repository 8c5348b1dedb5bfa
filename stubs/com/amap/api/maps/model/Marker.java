package com.amap.api.maps.model;

/** Stand-in for the map SDK's Marker (outside code): keeps the state the map would draw. */
public class Marker extends BasePointOverlay {
    private MarkerOptions options;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f, anchorV = 1.0f;
    private boolean clickable = true;
    private boolean draggable;
    private boolean flat;

    public Marker(MarkerOptions options) {
        super("Marker");
        setMarkerOptions(options == null ? new MarkerOptions() : options);
    }

    public void setMarkerOptions(MarkerOptions options) {
        if (options == null) return;
        this.options = options;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        rotateAngle = options.getRotateAngle();
        visible = options.isVisible();
        zIndex = options.getZIndex();
        draggable = options.isDraggable();
        flat = options.isFlat();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isFlat() {
        return flat;
    }
}
