package com.amap.api.col._3nslscpcd;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 异步 HTTP 请求
 */
public class aag {
    private final Uri uri;
    private final String method;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public aag(Uri uri, String method) {
        this.uri = uri;
        this.method = method;
    }

    /** 请求的设置，可用 a(aap) 加入附加设置 */
    public final aag i() {
        return this;
    }

    /** 加入附加设置中的请求头 */
    public final aag a(aap config) {
        if (config != null) {
            headers.putAll(config.headers);
        }
        return this;
    }

    public final Uri getUri() {
        return uri;
    }

    public final String getMethod() {
        return method;
    }

    public final Map<String, String> getHeaders() {
        return headers;
    }
}
