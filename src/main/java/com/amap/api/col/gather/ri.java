package com.amap.api.col.gather;

import android.content.Context;

/**
 * 请求时间戳、签名与 X-INFO 请求头
 */
public final class ri {

    private ri() {
    }

    /** 时间戳 */
    public static String a() {
        return RequestSigner.getTimestamp();
    }

    /** 签名 scode */
    public static String a(Context context, String ts, String content) {
        return RequestSigner.getScode(context, ts, content);
    }

    /** X-INFO 请求头 */
    public static String b(Context context) {
        return RequestSigner.getXInfo(context);
    }
}
