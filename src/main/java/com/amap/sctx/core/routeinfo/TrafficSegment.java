package com.amap.sctx.core.routeinfo;

/**
 * 注释: 一段 TMC 路况：起止形点序号、路况状态与长度（米）
 */
public class TrafficSegment {
    private final int startIndex;
    private final int endIndex;
    private final int status;
    private final float distance;

    public TrafficSegment(int startIndex, int endIndex, int status, float distance) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.status = status;
        this.distance = distance;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStatus() {
        return status;
    }

    public float getDistance() {
        return distance;
    }
}
