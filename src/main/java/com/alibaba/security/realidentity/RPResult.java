package com.alibaba.security.realidentity;

/**
 * How a real-person verification ended: the code handed to the page, and its meaning.
 */
public enum RPResult {
    AUDIT_PASS(1, "passed"),
    AUDIT_FAIL(2, "failed"),
    AUDIT_NOT(-1, "not audited");

    public final int code;
    public final String message;

    RPResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
