package com.amap.api.col._3nslscpcd;

/**
 * 断线重连成功的回调
 */
public interface o {
    void a();
}
