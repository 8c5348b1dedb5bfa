package com.alibaba.security.ccrc.model;

/**
 * 激活结果的说明
 */
public class InitResult {

    public final String pId;

    public final String msg;

    public InitResult(String pId, String msg) {
        this.pId = pId;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "InitResult{pId=" + pId + ", msg=" + msg + "}";
    }
}
