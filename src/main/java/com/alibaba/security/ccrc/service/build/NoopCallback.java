/*
 * Callback for batched track-log uploads that ignores both success and failure, so a failed batch
 * is neither retried nor reported from here.
 */
package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.interfaces.OnHttpCallBack;
import com.alibaba.security.ccrc.common.http.model.BaseHttpRequest;

public class NoopCallback implements OnHttpCallBack {

    private final TrackLogManager manager;

    public NoopCallback(TrackLogManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(BaseHttpRequest request, Object result) {
    }

    @Override
    public void onFail(BaseHttpRequest request, String errorCode, String errorMsg) {
    }
}
