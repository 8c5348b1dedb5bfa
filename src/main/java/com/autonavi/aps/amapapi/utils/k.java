package com.autonavi.aps.amapapi.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

/**
 * 数据处理工具
 */
public final class k {

    private k() {
    }

    /** gzip 解压，失败时返回 null */
    public static byte[] a(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (Throwable t) {
            return null;
        }
    }

    /** 保留两位小数（四舍五入） */
    public static double a(double value) {
        return Math.round(value * 100.0d) / 100.0d;
    }
}
