package com.amap.api.col.gather;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对象存储上传请求的签名
 *
 * 待签串为：方法、Content-MD5、Content-Type、Date 各占一行，再接排好序的 x-oss- 头（每个一行）
 * 和资源路径 /bucket/object；签名为 "OSS ak:" 加上以 sk 做 HMAC-SHA1 后的 Base64。
 */
public final class OssSigner {

    private OssSigner() {
    }

    /** GMT 时间，如 "Tue, 15 Dec 2026 08:00:00 GMT" */
    public static String getDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /** 按文件扩展名取 Content-Type */
    public static String getContentType(String path) {
        String lower = path == null ? "" : path.toLowerCase(Locale.US);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    public static String buildStringToSign(Map<String, String> headers, String bucket, String objectKey, String method) {
        StringBuilder sb = new StringBuilder();
        sb.append(method).append('\n');
        sb.append(valueOf(headers, "Content-MD5")).append('\n');
        sb.append(valueOf(headers, "Content-Type")).append('\n');
        sb.append(valueOf(headers, "Date")).append('\n');
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey().toLowerCase(Locale.US);
            if (key.startsWith("x-oss-")) {
                ossHeaders.put(key, entry.getValue() == null ? "" : entry.getValue().trim());
            }
        }
        for (Map.Entry<String, String> entry : ossHeaders.entrySet()) {
            sb.append(entry.getKey()).append(':').append(entry.getValue()).append('\n');
        }
        sb.append('/').append(bucket).append('/').append(objectKey);
        return sb.toString();
    }

    public static String sign(String accessKeyId, String secret, String stringToSign) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        byte[] digest = mac.doFinal(stringToSign.getBytes("UTF-8"));
        return "OSS " + accessKeyId + ":" + Base64.encodeToString(digest, Base64.NO_WRAP);
    }

    private static String valueOf(Map<String, String> headers, String key) {
        String value = headers.get(key);
        return value == null ? "" : value;
    }
}
