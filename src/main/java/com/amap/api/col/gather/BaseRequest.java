package com.amap.api.col.gather;

import java.net.Proxy;
import java.util.Map;

/**
 * 注释: 网络请求的基类，由 HttpExecutor 发送。有请求体时以 POST 发送，否则以 GET 发送
 */
public abstract class BaseRequest {
    private Proxy proxy;
    public int connectTimeout = 20000;
    public int readTimeout = 20000;

    public abstract String getURL();

    public Map<String, String> getParams() {
        return null;
    }

    public Map<String, String> getRequestHead() {
        return null;
    }

    public byte[] getEntityBytes() {
        return null;
    }

    public final void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public final Proxy getProxy() {
        return proxy;
    }
}
