package com.amap.sctx.core;

/**
 * 注释: 司乘同显网络请求的错误（错误码与错误信息）
 */
public class SctxException extends Exception {
    private final int errorCode;
    private final String errorMessage;

    public SctxException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
