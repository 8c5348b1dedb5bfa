// Stand-in for the map app framework's MD5 helper (com.autonavi.utils.encrypt.MD5Util): lower-case hex MD5 of
// text (UTF-8), bytes or a file; null when the input cannot be read.
package com.autonavi.utils.encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {

    public static String getStringMD5(String text) {
        return text == null ? null : getByteArrayMD5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String getByteArrayMD5(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            return hex(md5.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileMD5(String path) {
        return path == null ? null : getFileMD5(new File(path));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * MD5 of the data; a positive length keeps that many leading hex digits.
     */
    public static String getByteArrayMD5(byte[] data, int length) {
        String md5 = getByteArrayMD5(data);
        return md5 == null || length <= 0 || length >= md5.length() ? md5 : md5.substring(0, length);
    }
}
