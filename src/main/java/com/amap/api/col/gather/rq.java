package com.amap.api.col.gather;

import android.content.Context;

import java.net.Proxy;

/**
 * 网络代理
 */
public final class rq {

    private rq() {
    }

    /** 系统设置的代理，没有时为 null */
    public static Proxy a(Context context) {
        return ProxyResolver.getProxy(context);
    }
}
