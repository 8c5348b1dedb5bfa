package com.amap.location.support.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GZipUtils {

    /**
     * gzip 压缩，输入为空或失败时返回 null
     */
    public static byte[] compress(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            gzip.finish();
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.closeQuietly(gzip);
        }
        return bos.toByteArray();
    }
}
