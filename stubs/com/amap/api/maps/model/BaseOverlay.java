package com.amap.api.maps.model;

/** Stand-in for the map SDK's BaseOverlay (outside code): the common root of things drawn on the map. */
public abstract class BaseOverlay {
    private static int nextId;
    protected final String id;
    protected boolean visible = true;
    protected boolean removed;
    protected float zIndex;

    protected BaseOverlay(String prefix) {
        synchronized (BaseOverlay.class) {
            id = prefix + (nextId++);
        }
    }

    public String getId() {
        return id;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void destroy() {
        remove();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }
}
