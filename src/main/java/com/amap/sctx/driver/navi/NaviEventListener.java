package com.amap.sctx.driver.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;

/**
 * 注释: 司机端导航事件回调，由 NaviController 从导航引擎的回调转来
 */
public interface NaviEventListener {
    void onArriveDestination2();

    void onRouteUpdated();

    void onNaviRefresh();

    void onLocationChanged(AMapNaviLocation location);

    void onNaviInterrupted(int reason);

    void onCalculateRouteSuccess2(AMapCalcRouteResult result);

    void onCalculateRouteFailure2(AMapCalcRouteResult result);

    void onArrivedWayPoint(int index);

    void onSelectedPathChanged(int index);

    void onRouteRetainUpdate(InnerNaviInfo[] retainInfos);

    void onNaviInfoUpdate(NaviInfo naviInfo);

    void onBackupPathsUpdate(NaviPath[] naviPaths);

    void onGpsSignalWeakChanged(boolean gpsSignalWeak);

    void onNaviStart();

    void onRoutesUpdated();

    void onEmulatorNaviArrived();
}
