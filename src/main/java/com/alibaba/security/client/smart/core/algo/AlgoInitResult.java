package com.alibaba.security.client.smart.core.algo;

/**
 * 算法初始化结果，code 为 0 表示成功
 */
public class AlgoInitResult {

    public int code;

    public String msg;
}
