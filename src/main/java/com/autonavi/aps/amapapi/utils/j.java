package com.autonavi.aps.amapapi.utils;

import android.content.Context;

/**
 * 定位服务地址
 */
public final class j {

    /** 定位服务的主机，请求地址以它开头时需要签名 */
    public static String host = "apilocate.example";
    /** 定位服务的 IPv6 主机 */
    public static String hostV6 = "v6.apilocate.example";

    private j() {
    }

    /** 是否定位服务的地址 */
    public static boolean a(String url) {
        if (url == null) {
            return false;
        }
        return url.startsWith("http://" + host) || url.startsWith("https://" + host);
    }

    /**
     * 定位服务地址的 IPv4(type 0) 或 IPv6(type 1) 形式
     */
    public static String a(Context context, int type, String url) {
        if (type == 1 && url != null) {
            return url.replaceFirst("://" + host.replace(".", "\\."), "://" + hostV6);
        }
        return url;
    }
}
