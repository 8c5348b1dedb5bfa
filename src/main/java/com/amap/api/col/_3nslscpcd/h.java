package com.amap.api.col._3nslscpcd;

/**
 * 连接结果的回调，exception 为 null 表示连接成功
 */
public interface h {
    void a(Exception exception, p connection);
}
