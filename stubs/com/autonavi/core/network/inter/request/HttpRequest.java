// Stand-in for the map app framework's network library (com.autonavi.core.network.inter.request.HttpRequest):
// a request's url, method, headers and timeout.
package com.autonavi.core.network.inter.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected int mTimeout = 15000;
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
        mContentType = contentType;
        headers.put("Content-Type", contentType);
    }

    public void setTimeout(int timeout) {
        this.mTimeout = timeout;
    }

    public int getTimeout() {
        return mTimeout;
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

    protected final java.util.Map<String, String> params = new java.util.LinkedHashMap<>();
    protected int mPriority;
    protected int mRetryTimes;
    protected int mChannel;
    /** The content type last set, also sent as the Content-Type header. */
    protected String mContentType;
    /** The method as a code (1 is POST). */
    protected int mMethod;

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void addParams(java.util.Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
    }

    public java.util.Map<String, String> getParams() {
        return params;
    }

    /**
     * The url with the params added as its query (UTF-8 encoded).
     */
    public String getUrlWithParams() {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        sb.append(sb.indexOf("?") < 0 ? '?' : '&');
        boolean first = true;
        for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            try {
                sb.append(java.net.URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setRetryTimes(int retryTimes) {
        this.mRetryTimes = retryTimes;
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
    }
}
