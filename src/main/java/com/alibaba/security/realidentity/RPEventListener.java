package com.alibaba.security.realidentity;

/**
 * Told once when a verification ends.
 */
public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, ErrorCode errorCode);
}
