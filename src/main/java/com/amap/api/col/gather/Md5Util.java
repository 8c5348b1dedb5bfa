/*
 * Checks a file's contents against an expected MD5 string. checkFileMd5 reads the whole file into
 * memory, hashes it with md5Hex and compares the uppercase hex text with the given value. It
 * returns false for a null file, an empty expected value or any read failure.
 */
package com.amap.api.col.gather;

import android.text.TextUtils;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.IOUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    public static boolean checkFileMd5(File file, String filesMD5) {
        AppMethodBeat.i(72274);
        if (file == null || TextUtils.isEmpty(filesMD5)) {
            AppMethodBeat.o(72274);
            return false;
        }
        boolean flag = false;
        ByteArrayOutputStream byteBuffer = null;
        FileInputStream inputStream = null;
        try {
            byteBuffer = new ByteArrayOutputStream(1024);
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            String md5 = md5Hex(byteBuffer.toByteArray());
            // The comparison is case-sensitive against uppercase hex, so an expected value written
            // in lowercase never matches.
            flag = md5.equals(filesMD5);
            return flag;
        } catch (Throwable e) {
            ALLog.d("MD5Util", "checkFileMD5 发生异常！" + e.getMessage());
            // flag is still false here, because only the comparison above sets it.
            return flag;
        } finally {
            IOUtils.closeQuietly(byteBuffer);
            IOUtils.closeQuietly(inputStream);
            AppMethodBeat.o(72274);
        }
    }

    private static String md5Hex(byte[] bytes) {
        AppMethodBeat.i(72277);
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // ignore
        }
        if (md5 == null) {
            AppMethodBeat.o(72277);
            // The empty result cannot match, because checkFileMd5 has already rejected an empty
            // expected value.
            return "";
        }
        // Each digest byte becomes two uppercase hex digits, so the 16-byte MD5 digest gives a
        // 32-character string; a byte of 10 gives "0A".
        byte[] digest = md5.digest(bytes);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            sb.append(String.format("%02X", digest[i]));
        }
        String signaturemd5 = sb.toString().toUpperCase();
        AppMethodBeat.o(72277);
        return signaturemd5;
    }
}
