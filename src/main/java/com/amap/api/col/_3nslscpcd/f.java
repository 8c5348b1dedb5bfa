package com.amap.api.col._3nslscpcd;

/**
 * 断开后再次订阅成功的回调
 */
public interface f {
    void b(b client);
}
