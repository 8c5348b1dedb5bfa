package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapExitDirectionInfo (outside code): exit names and directions of the next exit. */
public class AMapExitDirectionInfo {
    private String[] exitNameInfo = new String[0];
    private String[] directionInfo = new String[0];

    public String[] getExitNameInfo() {
        return exitNameInfo;
    }

    public void setExitNameInfo(String[] exitNameInfo) {
        this.exitNameInfo = exitNameInfo;
    }

    public String[] getDirectionInfo() {
        return directionInfo;
    }

    public void setDirectionInfo(String[] directionInfo) {
        this.directionInfo = directionInfo;
    }
}
