package com.amap.api.col._3nslscpcd;

/**
 * 一项订阅：令牌与事件监听
 */
public final class a {
    private final String token;
    private final e listener;

    public a(String token, e listener) {
        this.token = token;
        this.listener = listener;
    }

    /** 令牌 */
    public final String a() {
        return token;
    }

    /** 事件监听 */
    public final e b() {
        return listener;
    }
}
