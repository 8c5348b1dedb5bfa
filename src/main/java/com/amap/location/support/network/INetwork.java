package com.amap.location.support.network;

import org.json.JSONObject;

/**
 * 网络请求：同步的 get/post 返回响应，带回调的在后台执行
 */
public interface INetwork {

    HttpResponse get(HttpRequest request);

    HttpResponse post(HttpRequest request);

    void get(HttpRequest request, ICallback callback);

    void post(HttpRequest request, ICallback callback);

    void cancelRequest(HttpRequest request);

    void updateParams(JSONObject params);

    /**
     * 异步请求的结果回调
     */
    interface ICallback {

        void onResponse(HttpResponse response, HttpRequest request);
    }
}
