package com.amap.sctx;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 乘客途经点的状态：位置、途经点ID、状态（1 已到达）与在路线途经点中的序号
 */
public class PassengerWayPointInfo {
    private final LatLng position;
    private final String wayPointId;
    private final int state;
    private final int wayPointIndex;

    public PassengerWayPointInfo(LatLng position, String wayPointId, int state, int wayPointIndex) {
        this.position = position;
        this.wayPointId = wayPointId;
        this.state = state;
        this.wayPointIndex = wayPointIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getWayPointId() {
        return wayPointId;
    }

    public int getState() {
        return state;
    }

    public int getWayPointIndex() {
        return wayPointIndex;
    }
}
