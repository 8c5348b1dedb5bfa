package com.amap.api.trace.model;

import org.json.JSONObject;

/** Stand-in for the trace SDK's UploadErrorInfo (outside code): an upload's result code (10000 is success) and messages. */
public class UploadErrorInfo {
    private int errorCode = 10000;
    private String errorMsg = "";
    private String errorDetail = "";

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("errcode", errorCode);
            json.put("errmsg", errorMsg);
            json.put("errdetail", errorDetail);
        } catch (Exception ignored) {
        }
        return json;
    }
}
