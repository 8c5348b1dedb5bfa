/*
 * Sends MTopHttpRequest objects through the WuKongBridgeManager singleton and turns bridge
 * responses into typed results for the caller's callback. Every request goes out through sendAsync
 * with an MTopResponseListener that calls parseResponse. Requests that are not async first wait on
 * a one-shot latch, and their callback is wrapped in SyncRequestCallback, which counts that latch
 * down when the request completes.
 */
package com.alibaba.security.ccrc.service.build;

import android.content.Context;

import com.alibaba.security.ccrc.common.http.BaseHttpManager;
import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;
import com.alibaba.security.ccrc.common.http.model.MTopHttpRequest;
import com.alibaba.security.ccrc.common.http.model.MTopParseResponse;
import com.alibaba.security.ccrc.common.util.JsonUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * HTTP manager that sends requests through the WuKong bridge
 */
public class MTopHttpManager extends BaseHttpManager {

    public final static String TAG = "MTopHttpManager";

    public WuKongBridgeManager bridge;

    /**
     * Starts at 1 and is never reset, so after the first count down every later await returns at
     * once.
     */
    public CountDownLatch latch;

    public MTopHttpManager(Context context) {
        super(context);
        latch = new CountDownLatch(1);
        bridge = WuKongBridgeManager.getInstance();
    }

    @Override
    public void doPostRequest(BaseHttpRequest request, OnHttpCallBack listener) {
        post((MTopHttpRequest) request, listener);
    }

    /**
     * 发起post请求
     */
    public void post(MTopHttpRequest request, OnHttpCallBack delegate) {
        // 异步的请求可以直接发起
        if (request.isAsync()) {
            sendAsync(request, delegate);
        } else {
            // 同步的，等待 latch 渠道 0 之后，在发起请求
            try {
                // The boolean result is ignored, so after 3 seconds with no count down the request
                // is sent anyway; until then each synchronous post can block its calling thread
                // for that long.
                latch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sendAsync(request, new SyncRequestCallback(this, delegate, request));
        }
    }

    private void sendAsync(MTopHttpRequest request, OnHttpCallBack delegate) {
        bridge.sendRequest(request.operation(), request.body(), new MTopResponseListener(this, delegate, request));
    }

    /**
     * 解析 mtop 的返回结果
     *
     * @param body    HTTP 协议 Body 字段
     * @param clsType 对应的类型
     * @return 解析后的对象
     */
    Object parseResponse(String body, Class<?> clsType) throws Exception {
        // The body is read as an envelope, and its data field is serialized and parsed again into
        // clsType, for example LogUploadResponse for a LogUploadRequest.
        MTopParseResponse httpParseResponse = JsonUtils.parseObject(body, MTopParseResponse.class);
        if (httpParseResponse == null) {
            throw new Exception("数据为空");
        }
        return JsonUtils.parseObject(JsonUtils.toJSONString(httpParseResponse.data), clsType);
    }

}
