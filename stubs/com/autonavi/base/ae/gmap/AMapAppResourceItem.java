package com.autonavi.base.ae.gmap;

/** Stand-in for the map engine's AMapAppResourceItem (outside code): image bytes handed back to the engine. */
public class AMapAppResourceItem {
    private byte[] data;
    private int imageWidth;
    private int imageHeight;
    private int size;
    private boolean preAlpha;
    private float imageScale;
    private int resourceType;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPreAlpha(boolean preAlpha) {
        this.preAlpha = preAlpha;
    }

    public void setImageScale(float imageScale) {
        this.imageScale = imageScale;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
