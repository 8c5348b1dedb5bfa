package com.autonavi.aps.amapapi.security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 定位响应的解密（请求头 encr=1 时响应体为 AES/CBC 加密）
 */
public final class a {

    /** 解密用的密钥与向量，未设置时响应体按明文处理 */
    public static volatile byte[] key;
    public static volatile byte[] iv;

    private a() {
    }

    /** 解密响应体，失败时返回 null */
    public static byte[] a(byte[] data) {
        if (data == null) {
            return null;
        }
        byte[] k = key;
        byte[] v = iv;
        if (k == null || v == null) {
            return data;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(v));
            return cipher.doFinal(data);
        } catch (Throwable t) {
            return null;
        }
    }
}
