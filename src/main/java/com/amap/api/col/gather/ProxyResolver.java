package com.amap.api.col.gather;

import android.content.Context;
import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * 注释: 读取系统设置的 HTTP 代理，没有设置时返回 null
 */
public final class ProxyResolver {
    private ProxyResolver() {
    }

    public static Proxy getProxy(Context context) {
        try {
            String host = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(port)) {
                return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, Integer.parseInt(port)));
            }
        } catch (Throwable t) {
            ErrorReporter.reportException(t, "ProxyResolver", "getProxy");
        }
        return null;
    }
}
