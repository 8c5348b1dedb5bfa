package com.alibaba.security.ccrc.common.http.model;

/**
 * 经由 WuKong bridge 发出的请求
 */
public abstract class MTopHttpRequest extends BaseHttpRequest {

    /**
     * 对应 IWuKongBridge.Type 的 operation
     */
    public abstract int operation();

    /**
     * 是否可以直接发起，不用等待之前的同步请求
     */
    public abstract boolean isAsync();
}
