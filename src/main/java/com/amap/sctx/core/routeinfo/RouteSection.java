package com.amap.sctx.core.routeinfo;

/**
 * 注释: 路线上一段路况：起止形点序号（含两端）与路况状态（0 未知、1 畅通、2 缓行、3 拥堵、4 严重拥堵）
 */
public class RouteSection {
    private final int startIndex;
    private final int endIndex;
    private final int status;

    public RouteSection(int startIndex, int endIndex, int status) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.status = status;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RouteSection)) {
            return false;
        }
        RouteSection other = (RouteSection) o;
        return startIndex == other.startIndex && endIndex == other.endIndex && status == other.status;
    }

    @Override
    public int hashCode() {
        return (startIndex * 31 + endIndex) * 31 + status;
    }
}
