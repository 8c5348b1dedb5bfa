package com.alibaba.security.client.smart.core.model;

/**
 * native 算法识别参数
 */
public class BaseNativePredictModel {

    public long timeStamp;
}
