package com.amap.api.col.gather;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 注释: 用 HttpURLConnection 发送 BaseRequest。有请求体时 POST，否则 GET 且参数拼在 URL 后
 */
public final class HttpExecutor {
    private HttpExecutor() {
    }

    public static HttpResponse2 execute(BaseRequest request) throws Exception {
        return send(request, false);
    }

    public static HttpResponse2 send(BaseRequest request, boolean paramsInUrl) throws Exception {
        String url = request.getURL();
        byte[] entity = request.getEntityBytes();
        boolean post = entity != null && entity.length > 0;
        Map<String, String> params = request.getParams();
        if (!post && !paramsInUrl && params != null && !params.isEmpty() && !url.contains("?")) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sb.length() == 0 ? "?" : "&").append(URLEncoder.encode(e.getKey(), "utf-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "utf-8"));
            }
            url = url + sb;
        }
        HttpURLConnection conn = (HttpURLConnection) (request.getProxy() != null
                ? new URL(url).openConnection(request.getProxy()) : new URL(url).openConnection());
        try {
            conn.setConnectTimeout(request.connectTimeout);
            conn.setReadTimeout(request.readTimeout);
            conn.setUseCaches(false);
            Map<String, String> head = request.getRequestHead();
            if (head != null) {
                for (Map.Entry<String, String> e : head.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(entity);
                out.flush();
                out.close();
            } else {
                conn.setRequestMethod("GET");
            }
            HttpResponse2 response = new HttpResponse2();
            response.code = conn.getResponseCode();
            response.headers = conn.getHeaderFields();
            response.gsid = conn.getHeaderField("gsid");
            response.csid = conn.getHeaderField("csid");
            InputStream in = response.code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null && "gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                in.close();
            }
            response.body = bos.toByteArray();
            response.data = response.body;
            return response;
        } finally {
            conn.disconnect();
        }
    }
}
