package com.autonavi.aps.amapapi.utils;

import android.util.Log;

/**
 * 定位 SDK 的基本设置与异常记录
 */
public final class b {

    /** 网络请求的默认超时(毫秒) */
    public static int i = 30000;

    /** 定位协议的版本号 */
    public static String a_5 = "5.3";

    /** 日志上报所属的产品 */
    private static final String PRODUCT = "loc";

    private b() {
    }

    /** 日志上报所属的产品标识 */
    public static String a() {
        return PRODUCT;
    }

    /** 记录异常 */
    public static void a(Throwable t, String className, String method) {
        Log.e("aps", className + "." + method, t);
    }
}
