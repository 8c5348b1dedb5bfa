package com.amap.api.navi.core.network;

import java.util.Map;

/** Stand-in for the navi SDK's network request (outside code): URL, body, headers and query parameters. */
public class d {
    public final String url;
    public final byte[] body;
    public final Map<String, String> headers;
    public final Map<String, String> params;

    public d(String url, byte[] body, Map<String, String> headers, Map<String, String> params) {
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.params = params;
    }
}
