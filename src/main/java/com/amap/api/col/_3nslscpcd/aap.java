package com.amap.api.col._3nslscpcd;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求的附加设置：随请求发送的请求头
 */
public final class aap {
    public final Map<String, String> headers = new LinkedHashMap<>();
}
