package com.amap.sctx.request.track.upload;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 注释: 司机端上报的一次路线与位置
 */
public final class RouteUploadParams {
    public String orderId;
    public int orderStatus;
    public LatLng position;
    public float bearing;
    public float speed;
    public long locationTime;
    public String routeId;
    public List<LatLng> routePoints;
    public int remainDistance;
    public long remainTime;
    /**
     * true 时连同路线点串一起上报，否则只报位置
     */
    public boolean withRoute;
}
