package com.amap.location.support.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 一次 HTTP 请求的结果。errorCode 为 0 表示请求完成，statusCode 为服务端的状态码
 */
public class HttpResponse {

    public int statusCode;

    public int errorCode;

    public Exception errorException;

    public Map<String, List<String>> headers;

    public byte[] body;

    public InputStream stream;

    /**
     * 读出 stream 的全部内容，close 为 true 时读完关闭。stream 为空时返回 body
     */
    public byte[] getResponseBodyBytesFromStream(InputStream in, boolean close) throws IOException {
        if (in == null) {
            return body;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            if (close) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
