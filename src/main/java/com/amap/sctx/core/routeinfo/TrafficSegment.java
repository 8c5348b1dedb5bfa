package com.amap.sctx.core.routeinfo;

/**
 * 注释: 一段 TMC 路况：起止形点序号、路况状态与长度（米）
 */
public class TrafficSegment {
    public final int startIndex;
    public final int endIndex;
    public final int status;
    public final float distance;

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
