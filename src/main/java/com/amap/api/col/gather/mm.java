package com.amap.api.col.gather;

import android.content.Context;

import com.autonavi.ae.guide.NaviNetworkRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * 发送导航引擎的网络请求
 *
 * 请求参数（JSON 对象）拼成查询串加在地址后，data 作为请求体 POST；路线请求的超时长于引导请求。
 */
public final class mm {

    private static final int ROUTE_TIMEOUT = 15000;
    private static final int GUIDE_TIMEOUT = 10000;

    private mm() {
    }

    /**
     * 按协议版本处理请求体：gzip 压缩，发送时带 Content-Encoding: gzip
     */
    public static byte[] a(String version, byte[] data) throws Exception {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        gzip.write(data);
        gzip.close();
        return bos.toByteArray();
    }

    /** 路线请求 */
    public static ub a(Context context, NaviNetworkRequest request) throws re {
        return send(context, request, ROUTE_TIMEOUT);
    }

    /** 引导请求 */
    public static ub b(Context context, NaviNetworkRequest request) throws re {
        return send(context, request, GUIDE_TIMEOUT);
    }

    /** 响应的会话信息，没有响应时为空串 */
    public static String a(ub response) {
        if (response == null) {
            return "";
        }
        return "gsid=" + (response.d == null ? "" : response.d) + ";csid=" + (response.c == null ? "" : response.c);
    }

    private static ub send(Context context, final NaviNetworkRequest request, int timeout) throws re {
        rm httpRequest = new rm() {
            @Override
            public String getURL() {
                return request.url + query(request.requestParameters);
            }

            @Override
            public Map<String, String> getRequestHead() {
                Map<String, String> head = new HashMap<>();
                head.put("Content-Type", "application/octet-stream");
                if (request.serverType == 1) {
                    head.put("Content-Encoding", "gzip");
                }
                return head;
            }

            @Override
            public byte[] getEntityBytes() {
                return request.data;
            }
        };
        httpRequest.setConnectionTimeout(timeout);
        httpRequest.setSoTimeout(timeout);
        httpRequest.setProxy(rq.a(context));
        tt.a();
        return tt.a(httpRequest, true);
    }

    private static String query(String parameters) {
        if (parameters == null || parameters.length() == 0) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(parameters);
            StringBuilder sb = new StringBuilder();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                sb.append(sb.length() == 0 ? "?" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(json.optString(key), "UTF-8"));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
