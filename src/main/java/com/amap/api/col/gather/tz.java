package com.amap.api.col.gather;

/**
 * 定位网络通信客户端
 */
public final class tz {

    private static volatile tz instance;

    private tz() {
    }

    public static tz b() {
        if (instance == null) {
            synchronized (tz.class) {
                if (instance == null) {
                    instance = new tz();
                }
            }
        }
        return instance;
    }

    /**
     * 发送请求，参数不拼在地址后（由请求头携带签名）
     */
    public static ub e(rm request) throws re {
        tt.a();
        return tt.a(request, true);
    }
}
