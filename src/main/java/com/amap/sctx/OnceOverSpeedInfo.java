package com.amap.sctx;

import com.amap.api.maps.model.LatLng;

/**
 * 注释: 一次超速的信息：起止位置、平均速度（米/秒）、超速时长（毫秒）与开始时间
 */
public class OnceOverSpeedInfo {
    public LatLng startLatlng;
    public LatLng endLatlng;
    public float averageSpeed;
    public long overSpeedDuration;
    public long startOverSpeedTime;
}
