package com.alibaba.security.client.smart.core.model;

/**
 * native 算法初始化参数
 */
public class BaseNativeInitModel {

    public long timeStamp;
}
