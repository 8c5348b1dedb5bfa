package com.amap.sctx.request.vehicletrack;

import com.amap.sctx.request.ResponseBase;

/**
 * 注释: 车辆剩余行程的查询结果
 */
public class VehicleTrackResponse extends ResponseBase<VehicleTrackInfo> {
    public VehicleTrackInfo getData() {
        return data;
    }
}
