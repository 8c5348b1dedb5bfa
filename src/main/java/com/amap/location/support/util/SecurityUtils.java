package com.amap.location.support.util;

import com.amap.location.support.security.Base64;

import java.nio.charset.Charset;

/**
 * 本地保存的标识与文本的编码
 */
public class SecurityUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(UTF8), android.util.Base64.NO_WRAP);
    }

    /**
     * encode 的逆过程，解不开时返回 null
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, android.util.Base64.NO_WRAP), UTF8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String simpleTextEncode(String text) {
        return encode(text);
    }

    public static String simpleTextDecode(String text) {
        return decode(text);
    }
}
