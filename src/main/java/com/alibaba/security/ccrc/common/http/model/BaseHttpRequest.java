package com.alibaba.security.ccrc.common.http.model;

/**
 * 请求基类
 */
public abstract class BaseHttpRequest {

    /**
     * 请求 Body
     */
    public abstract String body();

    /**
     * 返回结果解析成的类型
     */
    public abstract Class<?> classType();
}
