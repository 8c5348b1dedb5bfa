package com.alibaba.security.realidentity;

/**
 * Why a verification did not pass.
 */
public class ErrorCode {
    public final String code;
    public final String subCode;
    public final String msg;

    public ErrorCode(String code, String subCode, String msg) {
        this.code = code;
        this.subCode = subCode;
        this.msg = msg;
    }
}
