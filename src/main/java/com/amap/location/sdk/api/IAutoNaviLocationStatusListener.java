package com.amap.location.sdk.api;

import org.json.JSONObject;

/**
 * 定位服务的状态回调
 */
public interface IAutoNaviLocationStatusListener {

    /** 服务初始化完成，可以请求定位 */
    void onConnected();

    /** 服务上报的数据 */
    void onDataReport(String type, long time, long extra, byte[] data);

    /** 定位状态变化 */
    void onStatusChanged(String status, long time, long extra, JSONObject data);
}
