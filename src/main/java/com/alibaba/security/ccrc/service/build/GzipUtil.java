/*
 * Gzip-compresses a string in a named charset into bytes and inflates gzip bytes back into raw
 * bytes, returning null for null or empty input and whenever an IOException occurs.
 */
package com.alibaba.security.ccrc.service.build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 压缩工具
 */
public class GzipUtil {

    public static byte[] compress(String src, String encode) {
        if (src == null || src.length() == 0) {
            return null;
        }

        byte[] dst = null;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, so compress then returns null.
            gzip.write(src.getBytes(encode));
            // Closing before toByteArray finishes the gzip stream and writes its trailer; reading
            // the buffer earlier would give incomplete data.
            gzip.close();
            dst = out.toByteArray();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return dst;
    }

    public static byte[] decompress(byte[] src) {
        if (src == null || src.length == 0) {
            return null;
        }

        byte[] dst = null;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(src);
        GZIPInputStream gzip = null;
        try {
            gzip = new GZIPInputStream(in);
            byte[] buff = new byte[1024];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; each pass copies up
            // to 1024 inflated bytes.
            while ((n = gzip.read(buff)) >= 0) {
                out.write(buff, 0, n);
            }
            gzip.close();
            dst = out.toByteArray();
            in.close();
            out.close();
        } catch (IOException e) {
            // Corrupt or truncated gzip data ends up here, leaving dst null so the caller gets
            // null.
            e.printStackTrace();
        } finally {
            // Closing again here also releases the stream when reading fails partway.
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException ignored) {
                }
            }
        }
        return dst;
    }

}
