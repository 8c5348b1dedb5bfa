// Stand-in for the analytics SDK's string helper (com.alibaba.analytics.utils.StringUtils).
package com.alibaba.analytics.utils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
