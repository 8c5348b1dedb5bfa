package com.amap.api.col._3nslscpcd;

/**
 * 推送连接的参数：地址由 baseUrl、path 与 pushUrl（查询串）拼成
 */
public final class s {
    public final String baseUrl;
    public final String pushUrl;
    public final String path;
    /** 读超时(毫秒) */
    public final int readTimeout;
    /** 心跳间隔(毫秒) */
    public final int heartbeatInterval;

    public s(String baseUrl, String pushUrl, String path, int readTimeout, int heartbeatInterval) {
        this.baseUrl = baseUrl;
        this.pushUrl = pushUrl;
        this.path = path;
        this.readTimeout = readTimeout;
        this.heartbeatInterval = heartbeatInterval;
    }

    /** 完整的连接地址 */
    public final String a() {
        String base = baseUrl.endsWith("/") && path.startsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        return base + path + (pushUrl == null ? "" : pushUrl);
    }
}
