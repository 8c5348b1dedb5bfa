package com.amap.api.col.gather;

/**
 * 网络请求的协议选项
 */
public final class ua {

    private ua() {
    }

    /**
     * 请求使用的协议
     */
    public enum c {
        HTTP,
        HTTPS
    }
}
