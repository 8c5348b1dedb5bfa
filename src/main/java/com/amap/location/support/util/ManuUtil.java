package com.amap.location.support.util;

import android.os.Build;

import java.util.Locale;

/**
 * 按厂商区分机型
 */
public class ManuUtil {

    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
    }

    public static boolean isHuawei() {
        return manufacturer().contains("huawei");
    }

    public static boolean isHonor() {
        return manufacturer().contains("honor");
    }

    public static boolean isVivo() {
        return manufacturer().contains("vivo");
    }

    public static boolean isXiamo() {
        return manufacturer().contains("xiaomi");
    }
}
