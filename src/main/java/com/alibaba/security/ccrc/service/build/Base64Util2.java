/*
 * Base64 encode and decode helpers that use NO_WRAP, so encoded text has no line breaks; decoding
 * null or empty input gives null, and encoding null gives "".
 */
package com.alibaba.security.ccrc.service.build;

import android.text.TextUtils;
import android.util.Base64;

/**
 * base64 加解密
 */
public class Base64Util2 {

    public static byte[] decodeBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // Malformed input is not caught here, so the IllegalArgumentException from
        // android.util.Base64 reaches the caller.
        byte[] deliverData = Base64.decode(bytes, Base64.NO_WRAP);
        return deliverData;
    }

    /**
     * 进行base64加密
     */
    public static String encodeBase64(byte[] binaryData) {
        if (binaryData == null) {
            return "";
        } else {
            return Base64.encodeToString(binaryData, Base64.NO_WRAP);
        }
    }

    /**
     * 进行base64解密
     */
    public static byte[] decodeBase64(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        } else {
            return Base64.decode(content, Base64.NO_WRAP);
        }
    }
}
