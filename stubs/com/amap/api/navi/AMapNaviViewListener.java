package com.amap.api.navi;

/** Stand-in for the navi SDK's AMapNaviViewListener (outside code): events of the navigation view. */
public interface AMapNaviViewListener {
    void onScanViewButtonClick();

    void onNaviViewLoaded();

    void onLockMap(boolean isLock);

    void onNaviViewShowMode(int showMode);

    void onNaviMapMode(int naviMode);
}
