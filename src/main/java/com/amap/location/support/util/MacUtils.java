package com.amap.location.support.util;

public class MacUtils {

    /**
     * "aa:bb:cc:dd:ee:ff" 转为 48 位整数，格式不对时返回 0
     */
    public static long macToLong(String mac) {
        if (mac == null) {
            return 0;
        }
        String hex = mac.replace(":", "").replace("-", "");
        if (hex.length() != 12) {
            return 0;
        }
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
