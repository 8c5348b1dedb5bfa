package com.amap.api.navi;

import java.util.Map;

/** Stand-in for the navi SDK's AMapNaviNetWorkProxy (outside code): lets the host pick hosts and extra parameters of the engine's requests. */
public interface AMapNaviNetWorkProxy {
    String getHostByPath(String path);

    Map<String, String> getExtRequestParamByPath(String path);

    void onResponseExtParam(String path, String response);
}
