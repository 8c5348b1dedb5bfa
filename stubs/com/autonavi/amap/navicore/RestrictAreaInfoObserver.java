package com.autonavi.amap.navicore;

/** Stand-in for the navigation engine's restrict-area observer (outside code): told the engine's restriction query result. */
public interface RestrictAreaInfoObserver {
    void onRestrictAreaInfoResult(boolean success, String limitJson, String policyJson);
}
