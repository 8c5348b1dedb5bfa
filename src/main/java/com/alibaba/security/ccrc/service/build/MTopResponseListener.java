/*
 * Bridge listener that turns one bridge response into a single OnHttpCallBack outcome for the
 * request it was created with. Successful responses are parsed by MTopHttpManager.parseResponse
 * into the request's classType. Bridge failures become onFail with "external_error" and the raw
 * body as the message, and parse errors become onFail with "inner_error".
 */
package com.alibaba.security.ccrc.service.build;

import android.util.Log;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.MTopHttpRequest;
import com.alibaba.security.ccrc.common.log.Logging;
import com.alibaba.security.ccrc.service.IWuKongBridge;

public class MTopResponseListener implements IWuKongBridge.OnWuKongBridgeListener {

    private final OnHttpCallBack delegate;

    private final MTopHttpRequest request;

    private final MTopHttpManager manager;

    public MTopResponseListener(MTopHttpManager manager,
                                OnHttpCallBack delegate,
                                MTopHttpRequest request) {
        this.manager = manager;
        this.delegate = delegate;
        this.request = request;
    }

    @Override
    public void onResponse(boolean isSuccess, String body) {
        // Set only after parsing succeeds, so the catch can tell a parse failure, which is
        // reported to the delegate, from an exception in onSuccess, which is only logged.
        boolean parsed = false;
        try {
            if (isSuccess) {
                // The try also covers delegate.onSuccess; an exception thrown there is only logged,
                // so no onFail call follows onSuccess.
                Object result = manager.parseResponse(body, request.classType());
                parsed = true;
                delegate.onSuccess(request, result);
            } else {
                Logging.e(MTopHttpManager.TAG, "post request fail:  external_error body: " + this.request.body());
                delegate.onFail(request, "external_error", body);
            }
        } catch (Throwable e) {
            if (parsed) {
                Logging.e(MTopHttpManager.TAG, "onSuccess callback error:" + Log.getStackTraceString(e));
                return;
            }
            Logging.e(MTopHttpManager.TAG, "post request fail: http error:" + Log.getStackTraceString(e) + " body: " + this.request.body());
            // The stack trace is put into errorMsg, so callers receive it as the failure text.
            delegate.onFail(request, "inner_error", "http error:" + Log.getStackTraceString(e));
        }
    }

}
