package com.amap.sctx.request;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.gather.ApiKeyProvider;
import com.amap.api.col.gather.HttpExecutor;
import com.amap.api.col.gather.HttpResponse2;
import com.amap.api.col.gather.ParamSigner;
import com.amap.api.col.gather.ProxyResolver;
import com.amap.api.col.gather.RequestSigner;
import com.amap.sctx.core.NavConfig;
import com.amap.sctx.core.SctxException;
import com.amap.sctx.core.proxy.ProxyUtil;
import com.amap.sctx.core.proxy.SctxProxyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 注释: 司乘同显网络请求的基类。子类给出路径、参数、请求体和结果解析，execute 发送请求并返回解析结果。
 * 请求发往 NavConfig 设置的地址（useCustomUrl 为 true 时），路径在迁移白名单中的走 https 地址。
 */
public abstract class BaseRequest {
    public static final int ERROR_NETWORK = 2001;
    public static final int ERROR_PARSE = 2002;

    /**
     * 乘客端（出行平台）产品ID与司机端产品ID，消息与位置上报时作为 cpProduct 带上
     */
    public static volatile String productId = null;
    public static volatile String driverProductId = null;

    public Context context;
    /**
     * 与 context 相同，部分子类以此名取 key
     */
    protected Context key;
    /**
     * 请求参数对象，requestParams 与 params 指向同一对象
     */
    protected Object params;
    protected Object requestParams;

    protected boolean cacheEnabled = false;
    /**
     * true 时以 POST 发送请求体，post 与 isPost 含义相同
     */
    protected boolean isPost = false;
    protected boolean post = false;
    protected boolean needSign = true;
    protected boolean logEnabled = false;
    protected boolean encryptEntity = false;
    protected boolean zeroReceiver = false;
    /**
     * 请求体再做 Base64（b64=1）
     */
    protected boolean base64 = false;
    /**
     * true 时内容通过长连接发出，不走 HTTP
     */
    public boolean useSocket = false;

    public BaseRequest(Context context) {
        this(context, null);
    }

    public BaseRequest(Context context, Object params) {
        this.context = context;
        this.key = context;
        this.params = params;
        this.requestParams = params;
    }

    /**
     * 接口路径，如 "v1/push/exchange"
     */
    public String getPath() {
        return getUrlPath();
    }

    public String getUrlPath() {
        return "";
    }

    public Map<String, String> getParams() {
        return getRequestParams();
    }

    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>(4);
        params.put("key", ApiKeyProvider.getKey(context));
        return params;
    }

    public Object parseResponse(String response) throws Throwable {
        return response;
    }

    public String getRequestBody() {
        return null;
    }

    /**
     * 通过长连接发送时的内容，与 HTTP 请求体相同
     */
    public String getRequestData() {
        return getRequestBody();
    }

    public byte[] getEntityBytes() {
        String body = getRequestBody();
        if (body == null) {
            return null;
        }
        try {
            return body.getBytes("utf-8");
        } catch (Exception e) {
            return body.getBytes();
        }
    }

    public Map<String, String> getRequestHead() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Accept-Encoding", "gzip");
        headers.put("User-Agent", "SCTX_SDK_Android_5.2.0");
        headers.put("X-INFO", RequestSigner.getXInfo(context));
        headers.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", "5.2.0", "sctx"));
        headers.put("logversion", "2.1");
        return headers;
    }

    public String getApiName() {
        return getClass().getSimpleName();
    }

    protected String getBaseUrl() {
        String path = getPath();
        if (ProxyUtil.isWhitelistedPath(path, SctxProxyManager.getInstance().getWhitelist())) {
            return !NavConfig.useCustomUrl ? "https://shareapi.example/" : NavConfig.customHttpsUrl;
        }
        return !NavConfig.useCustomUrl ? "http://tsapi.example/" : NavConfig.customHttpUrl;
    }

    public String getURL() {
        String base = getBaseUrl();
        if (base == null) {
            base = "";
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        return base + getPath();
    }

    /**
     * 发送请求并解析结果。网络失败抛出 ERROR_NETWORK，HTTP 状态码不是 200 时以状态码抛出，解析失败抛出 ERROR_PARSE
     */
    public Object execute() throws SctxException {
        final Map<String, String> params = getParams() == null ? new HashMap<String, String>() : new HashMap<>(getParams());
        if (needSign) {
            String ts = RequestSigner.getTimestamp();
            params.put("ts", ts);
            params.put("scode", RequestSigner.getScode(context, ts, ParamSigner.joinParams(params)));
        }
        // 有请求体时以 POST 发送，参数拼在 URL 后
        final byte[] entity = getEntityBytes();
        final String url = getURL();
        com.amap.api.col.gather.BaseRequest request = new com.amap.api.col.gather.BaseRequest() {
            @Override
            public String getURL() {
                if (entity == null || entity.length == 0) {
                    return url;
                }
                StringBuilder sb = new StringBuilder(url);
                for (Map.Entry<String, String> e : params.entrySet()) {
                    try {
                        sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(java.net.URLEncoder.encode(e.getKey(), "utf-8"))
                                .append('=').append(java.net.URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "utf-8"));
                    } catch (Exception ignored) {
                    }
                }
                return sb.toString();
            }

            @Override
            public Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getRequestHead() {
                return BaseRequest.this.getRequestHead();
            }

            @Override
            public byte[] getEntityBytes() {
                return entity;
            }
        };
        request.setProxy(ProxyResolver.getProxy(context));
        HttpResponse2 response;
        try {
            response = HttpExecutor.send(request, entity != null && entity.length > 0);
        } catch (Exception e) {
            throw new SctxException(ERROR_NETWORK, e.toString());
        }
        if (response.code != 200) {
            throw new SctxException(response.code, "http status " + response.code);
        }
        String text;
        try {
            text = new String(response.body, "utf-8");
        } catch (Exception e) {
            text = new String(response.body);
        }
        if (TextUtils.isEmpty(text)) {
            throw new SctxException(ERROR_PARSE, "empty response");
        }
        try {
            return parseResponse(text);
        } catch (Throwable t) {
            throw new SctxException(ERROR_PARSE, t.toString());
        }
    }
}
