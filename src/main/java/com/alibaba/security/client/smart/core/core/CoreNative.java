package com.alibaba.security.client.smart.core.core;

import java.util.UUID;

/**
 * SDK 核心的公共方法
 */
public class CoreNative {

    /**
     * 生成一次上报的业务请求 id
     */
    public static String k3() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
