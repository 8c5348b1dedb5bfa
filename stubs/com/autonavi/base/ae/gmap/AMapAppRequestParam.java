package com.autonavi.base.ae.gmap;

/** Stand-in for the map engine's AMapAppRequestParam (outside code): a resource the engine asks the app for. */
public class AMapAppRequestParam {
    private final String url;
    private final int resourceType;
    private final ResourceCallback callback;

    public AMapAppRequestParam(String url, int resourceType, ResourceCallback callback) {
        this.url = url;
        this.resourceType = resourceType;
        this.callback = callback;
    }

    public String getUrl() {
        return url;
    }

    /** 1 a drawable, 2 an SVG asset. */
    public int getResourceType() {
        return resourceType;
    }

    public ResourceCallback getCallback() {
        return callback;
    }
}
