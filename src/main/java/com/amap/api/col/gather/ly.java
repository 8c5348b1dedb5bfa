package com.amap.api.col.gather;

/**
 * 导航网络请求的结果，交回引擎
 */
public final class ly {
    /** 请求号 */
    public final int a;
    /** 响应体，失败时为 null */
    public final byte[] b;
    /** 响应信息 */
    public final String c;
    /** 解析出的附加数据 */
    public final byte[] d;

    public ly(int reqId, byte[] body, String info, byte[] parsed) {
        this.a = reqId;
        this.b = body;
        this.c = info;
        this.d = parsed;
    }
}
