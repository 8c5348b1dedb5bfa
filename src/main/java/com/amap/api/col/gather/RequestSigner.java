package com.amap.api.col.gather;

import android.content.Context;
import android.os.Build;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * 注释: 请求时间戳、签名(scode)与 X-INFO 请求头
 */
public final class RequestSigner {
    private RequestSigner() {
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String createStamp() {
        return getTimestamp();
    }

    /**
     * scode = md5(应用签名信息:时间戳:排好序的参数)
     */
    public static String getScode(Context context, String ts, String params) {
        try {
            String src = rf.e(context) + ":" + ts + ":" + (params == null ? "" : params);
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable t) {
            ErrorReporter.reportException(t, "RequestSigner", "getScode");
            return "";
        }
    }

    public static String sign(Context context, String stamp, String params) {
        return getScode(context, stamp, params);
    }

    public static String getXInfo(Context context) {
        return String.format(Locale.US, "diu=%s&model=%s&os=Android %s&key=%s",
                DeviceIdProvider.getDeviceId(context), Build.MODEL, Build.VERSION.RELEASE,
                ApiKeyProvider.getKey(context));
    }
}
