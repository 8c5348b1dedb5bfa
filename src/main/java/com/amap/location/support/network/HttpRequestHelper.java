package com.amap.location.support.network;

import com.amap.location.support.header.HeaderConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Parameters that every request URL carries.
 */
public class HttpRequestHelper {

    /**
     * "&product=...&version=...&adiu=...", each value URL-encoded.
     */
    public static String getCommonParams() {
        return "&product=" + encode(HeaderConfig.getPackageName())
                + "&version=" + encode(HeaderConfig.getProductVersion())
                + "&adiu=" + encode(HeaderConfig.getAdiu());
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
