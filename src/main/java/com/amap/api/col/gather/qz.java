package com.amap.api.col.gather;

import com.amap.api.location.AMapLocation;
import com.amap.api.trace.model.OrderInfo;
import com.amap.api.trace.model.VehicleInfo;

/**
 * 一条待上传的轨迹记录：订单、车辆、定位点与状态时间
 */
public final class qz {
    private final OrderInfo orderInfo;
    private final VehicleInfo vehicleInfo;
    private final AMapLocation location;
    private final long statusTime;

    public qz(OrderInfo orderInfo, VehicleInfo vehicleInfo, AMapLocation location, long statusTime) {
        this.orderInfo = orderInfo;
        this.vehicleInfo = vehicleInfo;
        this.location = location;
        this.statusTime = statusTime;
    }

    public final OrderInfo a() {
        return orderInfo;
    }

    public final VehicleInfo b() {
        return vehicleInfo;
    }

    public final AMapLocation c() {
        return location;
    }

    public final long d() {
        return statusTime;
    }
}
