package com.amap.location.support.network;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次 HTTP 请求。returnBytes 为 true 时响应体放在 HttpResponse.body，否则以 stream 给出
 */
public class HttpRequest {

    public String url;

    public Map<String, String> headers = new HashMap<>();

    public byte[] body;

    public boolean returnBytes = true;

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }
}
