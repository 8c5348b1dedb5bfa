package com.amap.api.trace;

import com.amap.api.trace.model.UploadErrorInfo;

/** Stand-in for the trace SDK's UploadListener (outside code): told the result of each upload. */
public interface UploadListener {
    /**
     * @param result 0 success, 1 no response or not sent, 2 the server refused
     * @param type   1 vehicles, 2 orders
     */
    void onUploadFinished(int result, int type, String data, UploadErrorInfo errorInfo);
}
