package com.amap.api.navi;

/** Stand-in for the navi SDK's AMapNaviRestrictAreaInfoListener (outside code). */
public interface AMapNaviRestrictAreaInfoListener {
    void onRestrictAreaInfoResult(boolean success, String limitJson, String policyJson);
}
