package com.amap.collisionDetection.net;

/**
 * 上报接口的返回：错误码、错误信息与详情
 */
public final class ResponseResult {
    private int errCode = -1;
    private String errMsg;
    private String errDetail;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrDetail() {
        return errDetail;
    }

    public void setErrDetail(String errDetail) {
        this.errDetail = errDetail;
    }
}
