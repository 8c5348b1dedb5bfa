package com.amap.api.col._3nslscpcd;

/**
 * 首次订阅成功的回调
 */
public interface c {
    void a(b client);
}
