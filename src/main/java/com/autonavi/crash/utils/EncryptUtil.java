/*
 * Packs strings and fingerprints files and bytes for the crash module. encrypt gzips and
 * Base64-encodes text behind a one-character prefix, and decrypt reverses it by dropping that
 * first character, decoding and gunzipping, so the two must stay in step. The MD5 helpers turn
 * bytes, text or files into 32-character lowercase hex strings, and getCrc32 and formatCrc32
 * compute and print a file's CRC-32. Most failures are caught and come back as null, an empty
 * string or 0 instead of being thrown.
 */
package com.autonavi.crash.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

/**
 * Title: EncryptUtil
 * Description: 加解密工具类
 */
public class EncryptUtil {
    /**
     * Lookup table from a 4-bit value to its lowercase hex digit, used by getByteArrayMD5.
     */
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Drops the first character without checking it, so input must carry the prefix that encrypt
     * adds. Null input, bad Base64 and non-gzip data each end in a caught exception and a null
     * result. The decoded bytes become text in the platform default charset.
     */
    public static String decrypt(String input) {
        byte[] _compressed;
        try {
            _compressed = Base64.decode(input.substring(1), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }

        ByteArrayOutputStream _out = new ByteArrayOutputStream();
        ByteArrayInputStream _in = new ByteArrayInputStream(_compressed);
        String _result = null;
        try {
            GZIPInputStream _gzip = new GZIPInputStream(_in);
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = _gzip.read(buffer)) >= 0) {
                _out.write(buffer, 0, offset);
            }
            _result = _out.toString();
        } catch (Exception e) {
            return null;
        }
        return _result;
    }

    public static String encrypt(String input) {
        // The leading 'A' is the prefix that decrypt strips before decoding.
        return 'A' + IOUtil.gzipAndBase64(input);
    }

    public static String formatCrc32(int crc) {
        // Prints the value as eight uppercase hex digits, read as unsigned: 255 gives "0x000000FF"
        // and -1 gives "0xFFFFFFFF".
        return String.format("0x%08X", crc);
    }

    public static String getByteArrayMD5(byte[] input) {
        try {
            MessageDigest _mdInst = MessageDigest.getInstance("MD5");
            _mdInst.update(input);
            byte[] _md = _mdInst.digest();
            int _j = _md.length;
            char _str[] = new char[_j * 2];
            int _k = 0;
            for (int _i = 0; _i < _j; _i++) {
                byte byte0 = _md[_i];
                // The byte is sign-extended to int, so the mask keeps the high nibble in range:
                // byte 0xAB (-85) becomes 0xFFFFFFAB, the shift gives 0x0FFFFFFA, and the mask
                // leaves 0xA, the digit 'a'.
                _str[_k++] = hexDigits[byte0 >>> 4 & 0xf];
                _str[_k++] = hexDigits[byte0 & 0xf];
            }
            return new String(_str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Feeds the file to a CRC32 in 1 KB chunks. The long result fits in 32 bits, so the int cast
     * loses no bits. Any exception, such as a missing file, yields 0.
     */
    public static int getCrc32(File srcFilePath) {
        FileInputStream fis = null;
        try {
            CRC32 obj = new CRC32();
            fis = new FileInputStream(srcFilePath);
            byte[] tmpBuf = new byte[1024];
            while (true) {
                int length = fis.read(tmpBuf);
                if (length == -1) {
                    break;
                }
                obj.update(tmpBuf, 0, length);
            }
            fis.close();
            return (int) obj.getValue();
        } catch (Exception e) {
            IOUtil.closeQuietly(fis);
            return 0;
        }
    }

    public static String getFileMD5(String filename) {
        FileInputStream file = null;
        try {
            file = new FileInputStream(filename);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] byteBuffer = new byte[1024];
            int length;
            while ((length = file.read(byteBuffer)) != -1) {
                digest.update(byteBuffer, 0, length);
            }
            file.close();
            byte[] bytes = digest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                int _tmp = bytes[i] & 0xFF;
                // Pads values below 0x10 so each byte prints as two characters, e.g. 0x05 as "05",
                // which keeps the result 32 characters long.
                if (_tmp < 0x10)
                    stringBuffer.append("0");
                stringBuffer.append(Integer.toHexString(_tmp));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            IOUtil.closeQuietly(file);
            e.printStackTrace();
            return null;
        }
    }

    public static String getStringMD5(String stringValue) {
        try {
            // All whitespace is removed before hashing, so "a b" and "ab" give the same digest,
            // and null hashes the same as an empty string.
            return (getByteArrayMD5(replaceBlank(stringValue).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    public static String getFileMD5(File input) {
        // Unlike the String overload, a missing file returns null before any stream is opened, and
        // any Throwable is caught, not only Exceptions.
        if (!input.exists()) {
            return null;
        }
        FileInputStream _fis = null;
        try {
            _fis = new FileInputStream(input);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] byteBuffer = new byte[1024];
            int _len;
            while ((_len = _fis.read(byteBuffer)) != -1) {
                digest.update(byteBuffer, 0, _len);
            }
            _fis.close();
            byte[] bytes = digest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                int _tmp = bytes[i] & 0xFF;
                if (_tmp < 0x10)
                    stringBuffer.append("0");
                stringBuffer.append(Integer.toHexString(_tmp));
            }
            return stringBuffer.toString();
        } catch (Throwable e) {
            IOUtil.closeQuietly(_fis);
            e.printStackTrace();
        }
        return null;
    }
}
