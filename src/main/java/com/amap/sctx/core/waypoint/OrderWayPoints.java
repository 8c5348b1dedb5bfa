package com.amap.sctx.core.waypoint;

import com.amap.api.maps.model.Poi;

import java.util.List;

/**
 * 注释: 订单当前的起终点与途经点（拼车时其他乘客的上下车点），服务端随路线一起下发
 */
public class OrderWayPoints {
    private final Poi startPoi;
    private final Poi endPoi;
    private final List<Waypoint2> wayPoints;

    public OrderWayPoints(Poi startPoi, Poi endPoi, List<Waypoint2> wayPoints) {
        this.startPoi = startPoi;
        this.endPoi = endPoi;
        this.wayPoints = wayPoints;
    }

    public Poi getStartPoi() {
        return startPoi;
    }

    public Poi getEndPoi() {
        return endPoi;
    }

    public List<Waypoint2> getWayPoints() {
        return wayPoints;
    }

    /**
     * 有途经点列表（可以为空列表）时有效
     */
    public boolean isValid() {
        return wayPoints != null;
    }
}
