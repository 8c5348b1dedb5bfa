package com.amap.api.navi.model;

/** Stand-in for the navi SDK's AMapNaviToViaInfo (outside code): plain data the engine would fill. */
public class AMapNaviToViaInfo {
    private int distance;
    private int time;
    private int viaIndex;
    private int trafficlightNum;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getViaIndex() {
        return viaIndex;
    }

    public void setViaIndex(int viaIndex) {
        this.viaIndex = viaIndex;
    }

    public int getTrafficlightNum() {
        return trafficlightNum;
    }

    public void setTrafficlightNum(int trafficlightNum) {
        this.trafficlightNum = trafficlightNum;
    }
}
