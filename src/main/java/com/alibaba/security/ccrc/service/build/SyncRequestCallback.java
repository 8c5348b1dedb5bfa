/*
 * Wraps the callback of a synchronous MTopHttpManager request. It forwards each outcome to the
 * real delegate and then counts down the manager's shared latch so that waiting synchronous posts
 * can proceed.
 */
package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;
import com.alibaba.security.ccrc.common.http.model.MTopHttpRequest;
import com.alibaba.security.ccrc.common.log.Logging;

/**
 * 同步请求的回调
 */
public class SyncRequestCallback implements OnHttpCallBack {

    private final OnHttpCallBack delegate;

    private final MTopHttpRequest request;

    private final MTopHttpManager manager;

    public SyncRequestCallback(MTopHttpManager manager,
                               OnHttpCallBack delegate,
                               MTopHttpRequest request) {
        this.manager = manager;
        this.delegate = delegate;
        this.request = request;
    }

    @Override
    public void onSuccess(BaseHttpRequest request, Object result) {
        // The latch is counted down once the delegate has returned or thrown.
        try {
            delegate.onSuccess(request, result);
        } finally {
            // Counting down in finally means later synchronous requests do not wait out the
            // 3-second timeout when the delegate throws.
            manager.latch.countDown();
        }
    }

    @Override
    public void onFail(BaseHttpRequest request, String errorCode, String errorMsg) {
        // The logged body is the body of the request this wrapper was built for.
        Logging.e(MTopHttpManager.TAG, "post request fail: " + errorCode + " " + errorMsg + " body: " + this.request.body());
        delegate.onFail(request, errorCode, errorMsg);
        manager.latch.countDown();
    }
}
