// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.request.HttpRequest):
// a request's url, method, headers and timeout.
package com.autonavi.core.network.inter.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected int timeout = 15000;
    private volatile boolean cancelled;
    /** Filled by HttpService as the request is sent. */
    public com.autonavi.core.network.inter.statistics.RequestStatistics requestStatistics =
            new com.autonavi.core.network.inter.statistics.RequestStatistics();

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return "GET";
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setContentType(String contentType) {
        headers.put("Content-Type", contentType);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * The body to send, or null for none.
     */
    public byte[] getBody() {
        return null;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
