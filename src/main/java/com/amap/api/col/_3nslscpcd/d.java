package com.amap.api.col._3nslscpcd;

/**
 * 重新连接成功的回调
 */
public interface d {
    void a();
}
