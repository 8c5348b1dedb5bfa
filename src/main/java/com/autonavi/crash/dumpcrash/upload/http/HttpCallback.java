package com.autonavi.crash.dumpcrash.upload.http;

import java.net.HttpURLConnection;

/**
 * HttpEngine请求回调
 */
public interface HttpCallback {

    /**
     * 请求失败（参数错误、网络异常或onFinish中抛出的异常）
     */
    void onError(Throwable t);

    /**
     * 请求已发出，由回调读取响应
     */
    void onFinish(HttpURLConnection conn) throws Throwable;
}
