package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapTrafficStatus (outside code): plain data the engine would fill. */
public class AMapTrafficStatus {
    private int length;
    private int status;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
