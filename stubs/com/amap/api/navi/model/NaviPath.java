package com.amap.api.navi.model;

/** Stand-in for the navi SDK's NaviPath (outside code): one of the planned routes, by id. */
public class NaviPath {
    private long pathId;

    public long getPathId() {
        return pathId;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }
}
