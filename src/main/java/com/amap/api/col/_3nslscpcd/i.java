package com.amap.api.col._3nslscpcd;

/**
 * 连接建立（含重连）后的回调
 */
public interface i {
    void a();
}
