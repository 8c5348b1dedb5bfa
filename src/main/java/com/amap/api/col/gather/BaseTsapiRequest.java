/*
 * Builds the shared parts of requests to the transportation service: a base URL, signed query
 * parameters and fixed headers. Subclasses supply their own path and URL. The host depends on
 * getPath, so a subclass that overrides it also chooses between the HTTPS and HTTP hosts. The
 * context is used for the key, the signature and the X-INFO header.
 */
package com.amap.api.col.gather;

import android.content.Context;

import com.amap.sctx.core.NavConfig;
import com.amap.sctx.core.proxy.ProxyUtil;
import com.amap.sctx.core.proxy.SctxProxyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class BaseTsapiRequest extends BaseRequest {
    public Context context;

    public BaseTsapiRequest(Context context) {
        this.context = context;
    }

    /**
     * Picks the HTTPS host when the path is on the proxy manager's whitelist and the HTTP host
     * otherwise. In either case a custom URL from NavConfig replaces the default when useCustomUrl
     * is set. It returns a builder so that callers can append the path.
     */
    public final StringBuilder buildBaseUrl() {
        String tsapiUrl;
        if (ProxyUtil.isWhitelistedPath(this.getPath(), SctxProxyManager.getInstance().getWhitelist())) {
            tsapiUrl = !NavConfig.useCustomUrl ? "https://shareapi.example/" : NavConfig.customHttpsUrl;
        } else {
            tsapiUrl = !NavConfig.useCustomUrl ? "http://tsapi.example/" : NavConfig.customHttpUrl;
        }
        return new StringBuilder().append(tsapiUrl);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        String key = ApiKeyProvider.getKey(this.context);
        params.put("key", key);
        String ts = RequestSigner.getTimestamp();
        // The signature covers the parameter string built while the map holds only the key, so ts
        // and scode are not part of the signed content.
        String scode = RequestSigner.getScode(this.context, ts, ParamSigner.joinParams(params));
        params.put("ts", ts);
        params.put("scode", scode);
        return params;
    }

    @Override
    public Map<String, String> getRequestHead() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept-Encoding", "gzip");
        headers.put("User-Agent", "EXAMPLE_SDK_Android_SCTX_5.2.0");
        headers.put("X-INFO", RequestSigner.getXInfo(this.context));
        headers.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", new Object[]{"5.2.0", "sctx"}));
        headers.put("logversion", "2.1");
        return headers;
    }

    /**
     * Empty by default, so the whitelist check sees an empty path unless a subclass overrides
     * this.
     */
    public String getPath() {
        return "";
    }

}
