package com.amap.location.support.network.gateway;

import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本地网关：开启后，记下配置中地址的成功响应（同一地址、同一请求体），在有效期内再次请求时直接
 * 在本地应答，不走网络
 */
public class LocalGateway {

    private static final class Entry {
        final byte[] requestBody;
        final byte[] body;
        final int statusCode;
        final long time;

        Entry(byte[] requestBody, byte[] body, int statusCode, long time) {
            this.requestBody = requestBody;
            this.body = body;
            this.statusCode = statusCode;
            this.time = time;
        }
    }

    private volatile LocalGatewayConfig config = new LocalGatewayConfig();

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public void update(LocalGatewayConfig newConfig) {
        if (newConfig != null) {
            config = newConfig;
            if (!newConfig.enable) {
                entries.clear();
            }
        }
    }

    public boolean isEnable() {
        return config.enable;
    }

    private boolean handles(String url) {
        if (url == null) {
            return false;
        }
        for (String prefix : config.urls) {
            if (prefix.length() > 0 && url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 有效期内的本地应答，没有时返回 null
     */
    public LocalHttpResponse handleRequest(HttpRequest request) {
        if (request == null || !handles(request.url)) {
            return null;
        }
        Entry entry = entries.get(request.url);
        if (entry == null || System.currentTimeMillis() - entry.time > config.ttl
                || !Arrays.equals(entry.requestBody, request.body)) {
            return null;
        }
        LocalHttpResponse response = new LocalHttpResponse();
        response.statusCode = entry.statusCode;
        if (request.returnBytes) {
            response.body = entry.body;
        } else {
            response.stream = new ByteArrayInputStream(entry.body);
        }
        return response;
    }

    /**
     * 记下网络上的成功响应。以流给出的响应体读出后换成同样内容的新流
     */
    public void handleResponse(HttpResponse response, HttpRequest request) {
        if (response == null || request == null || response.errorCode != 0 || response.statusCode != 200
                || !handles(request.url)) {
            return;
        }
        byte[] body = response.body;
        if (body == null && response.stream != null) {
            try {
                body = response.getResponseBodyBytesFromStream(response.stream, true);
                response.stream = new ByteArrayInputStream(body);
            } catch (IOException e) {
                return;
            }
        }
        if (body != null) {
            entries.put(request.url, new Entry(request.body, body, response.statusCode, System.currentTimeMillis()));
        }
    }
}
