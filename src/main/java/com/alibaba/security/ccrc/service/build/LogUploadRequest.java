/*
 * Log upload request that sends its payload as JSON through the bridge's LOG operation, handled by
 * MTopHttpManager as a synchronous request.
 */
package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.model.MTopHttpRequest;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.ccrc.service.IWuKongBridge;

/**
 * 日志上报 Request
 */
public class LogUploadRequest extends MTopHttpRequest {

    public Object payload;

    public LogUploadRequest(Object payload) {
        this.payload = payload;
    }

    @Override
    public String body() {
        // The payload is serialized on each call, so changes to it made before sending appear in
        // the body.
        return JsonUtils.toJSONString(payload);
    }

    @Override
    public Class<?> classType() {
        return LogUploadResponse.class;
    }

    @Override
    public int operation() {
        return IWuKongBridge.Type.LOG.getOperation();
    }

    /**
     * false makes MTopHttpManager wait on its latch and wrap the callback in SyncRequestCallback.
     */
    @Override
    public boolean isAsync() {
        return false;
    }
}
