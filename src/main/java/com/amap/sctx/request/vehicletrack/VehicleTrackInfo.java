package com.amap.sctx.request.vehicletrack;

/**
 * 注释: 车辆在前序订单上的剩余距离（米）与时间（秒）
 */
public class VehicleTrackInfo {
    private long distance;
    private long time;

    public VehicleTrackInfo(long distance, long time) {
        this.distance = distance;
        this.time = time;
    }

    public long getDistance() {
        return distance;
    }

    public long getTime() {
        return time;
    }
}
