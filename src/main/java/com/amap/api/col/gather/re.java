package com.amap.api.col.gather;

/**
 * 网络请求异常，带 HTTP 状态码与错误码
 */
public class re extends Exception {

    private final String errorMessage;
    private final String statusMessage;
    private final int statusCode;
    private final int errorCode;

    public re(String errorMessage) {
        this(errorMessage, "", -1, -1);
    }

    public re(String errorMessage, String statusMessage, int statusCode, int errorCode) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.statusMessage = statusMessage;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    /** 错误信息 */
    public final String a() {
        return errorMessage;
    }

    /** HTTP 状态码，未收到响应时为 -1 */
    public final int f() {
        return statusCode;
    }

    /** 错误码 */
    public final int g() {
        return errorCode;
    }

    /** 状态信息 */
    public final String k() {
        return statusMessage;
    }
}
