package com.amap.sctx.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 注释: 历史轨迹查询结果：一条或多条轨迹，每条为按时间排列的轨迹点
 */
public class SCTXTraceResult {

    public static class Track {
        private final List<LatLng> points;

        public Track(List<LatLng> points) {
            this.points = points;
        }

        public List<LatLng> getPoints() {
            return points;
        }
    }

    public List<Track> tracks;
}
