package com.autonavi.aps.amapapi.utils;

import android.util.Log;

/**
 * 鉴权失败的记录
 */
public final class h {

    private static volatile String lastInfoCode;

    private h() {
    }

    /**
     * @param gsid     服务端会话标识
     * @param infoCode 服务端返回的 infocode
     * @param info     服务端返回的 info
     */
    public static void a(String gsid, String infoCode, String info) {
        lastInfoCode = infoCode;
        Log.w("aps_auth", "auth fail gsid=" + gsid + " infocode=" + infoCode + " info=" + info);
    }
}
