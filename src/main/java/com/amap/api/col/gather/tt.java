package com.amap.api.col.gather;

import java.util.Arrays;

/**
 * 网络请求的发送：经 HttpExecutor 发出 rm 请求，非 200 的响应与连接失败都以 re 抛出
 */
public final class tt {

    private static final tt instance = new tt();

    private tt() {
    }

    /**
     * 发送前的准备，返回发送器
     */
    public static tt a() {
        NetworkClient.prepare();
        return instance;
    }

    public static ub a(rm request) throws re {
        return a(request, false);
    }

    /**
     * @param paramsInUrl 为 false 时 GET 请求的参数拼在地址后
     */
    public static ub a(rm request, boolean paramsInUrl) throws re {
        if (request == null) {
            throw new re("request is null");
        }
        HttpResponse2 response;
        try {
            response = HttpExecutor.send(new ProtocolRequest(request), paramsInUrl);
        } catch (Exception e) {
            throw new re(String.valueOf(e.getMessage()), "", -1, -1);
        }
        if (response.code != 200) {
            throw new re("http error " + response.code, "status " + response.code, response.code, response.code);
        }
        ub result = new ub();
        result.a = response.body;
        result.b = response.headers;
        result.c = response.csid;
        result.d = response.gsid;
        return result;
    }

    /**
     * 按请求的协议选项改写地址（HTTPS 时 http:// 换成 https://）；有请求体的请求，参数拼在地址后
     */
    static String urlOf(rm request) {
        String url = request.getURL();
        if (url != null && request.getHttpProtocol() == ua.c.HTTPS && url.startsWith("http://")) {
            url = "https://" + url.substring("http://".length());
        }
        byte[] entity = request.getEntityBytes();
        java.util.Map<String, String> params = request.getParams();
        if (url != null && entity != null && entity.length > 0 && params != null && !params.isEmpty()) {
            StringBuilder sb = new StringBuilder(url);
            try {
                for (java.util.Map.Entry<String, String> e : params.entrySet()) {
                    sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(java.net.URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(java.net.URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                }
            } catch (java.io.UnsupportedEncodingException ignored) {
                // UTF-8 总是支持
            }
            url = sb.toString();
        }
        return url;
    }

    private static final class ProtocolRequest extends BaseRequest {
        private final rm request;

        ProtocolRequest(rm request) {
            this.request = request;
            this.connectTimeout = request.connectTimeout;
            this.readTimeout = request.readTimeout;
            setProxy(request.getProxy());
        }

        @Override
        public String getURL() {
            return urlOf(request);
        }

        @Override
        public java.util.Map<String, String> getParams() {
            return request.getParams();
        }

        @Override
        public java.util.Map<String, String> getRequestHead() {
            return request.getRequestHead();
        }

        @Override
        public byte[] getEntityBytes() {
            byte[] entity = request.getEntityBytes();
            return entity == null ? null : Arrays.copyOf(entity, entity.length);
        }
    }
}
