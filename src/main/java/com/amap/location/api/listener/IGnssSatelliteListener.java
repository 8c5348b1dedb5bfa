package com.amap.location.api.listener;

import com.amap.location.type.gnss.Satellite;

import java.util.List;

public interface IGnssSatelliteListener {

    void onSatelliteChanged(int usedCount, float avgCn0, List<Satellite> satellites);

    /** 首次定位，ttff 为首次定位耗时 */
    void onFirstFix(int ttff);

    /** 卫星监听开始 */
    void onStarted();

    /** 卫星监听停止 */
    void onStopped();
}
