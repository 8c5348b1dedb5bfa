package com.amap.sctx.driver.waypoint;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.core.waypoint.Waypoint2;
import com.amap.sctx.driver.params.RouteParams;
import com.amap.sctx.overlay.RouteOverlay;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释: 司机端途经点：按顺序保存，到达的途经点在 getNextWayPoint 时依次取出
 */
public final class WaypointManager {
    private final List<Waypoint2> waypoints = new ArrayList<>();
    private int currentIndex = 0;

    public final synchronized List<Waypoint2> getWaypoints() {
        return new ArrayList<>(waypoints);
    }

    public final synchronized List<LatLng> getWayPointLatLngs() {
        List<LatLng> list = new ArrayList<>(waypoints.size());
        for (Waypoint2 point : waypoints) {
            list.add(point.getPosition());
        }
        return list;
    }

    public final synchronized int getCurrentIndex() {
        return currentIndex;
    }

    public final synchronized int getCount() {
        return waypoints.size();
    }

    public final int size() {
        return getCount();
    }

    public final synchronized boolean contains(Waypoint2 point) {
        return point != null && waypoints.contains(point);
    }

    public final synchronized void reset() {
        waypoints.clear();
        currentIndex = 0;
    }

    public final synchronized void setPoiWayPoints(List<Poi> pois) {
        reset();
        if (pois != null) {
            for (Poi poi : pois) {
                if (poi != null && poi.getCoordinate() != null) {
                    Waypoint2 point = new Waypoint2(0, null, poi.getCoordinate(), waypoints.size());
                    point.setPoiId(poi.getPoiId());
                    waypoints.add(point);
                }
            }
        }
    }

    public final synchronized void setLatLngWayPoints(List<LatLng> points) {
        reset();
        if (points != null) {
            for (LatLng latLng : points) {
                if (latLng != null) {
                    waypoints.add(new Waypoint2(0, null, latLng, waypoints.size()));
                }
            }
        }
    }

    /**
     * 拼车单的途经点（上车点、下车点）替换当前途经点，并交给路线图层显示
     */
    public final void applyWayPoints(List<WayPointInfo> infos, RouteParams params, RouteOverlay overlay) {
        AppMethodBeat.i(102341);
        List<Waypoint2> list = new ArrayList<>();
        synchronized (this) {
            reset();
            if (infos != null) {
                for (WayPointInfo info : infos) {
                    if (info != null && info.getPosition() != null) {
                        waypoints.add(new Waypoint2(info.getType(), info.getUserId(), info.getPosition(), waypoints.size()));
                    }
                }
            }
            list.addAll(waypoints);
        }
        if (overlay != null) {
            overlay.updateWaypointList(list, false);
        }
        AppMethodBeat.o(102341);
    }

    /**
     * 移除坐标相同的途经点，返回是否移除了
     */
    public final synchronized boolean removeWaypoint(LatLng position) {
        if (position == null) {
            return false;
        }
        for (int i = 0; i < waypoints.size(); i++) {
            if (position.equals(waypoints.get(i).getPosition())) {
                waypoints.remove(i);
                if (currentIndex > i) {
                    currentIndex--;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 到达的下一个途经点：标记已到达，并把序号移到它之后；没有时为 null
     */
    public final synchronized Waypoint2 getNextWayPoint() {
        if (currentIndex >= waypoints.size()) {
            return null;
        }
        Waypoint2 point = waypoints.get(currentIndex++);
        point.setArrived(true);
        return point;
    }
}
