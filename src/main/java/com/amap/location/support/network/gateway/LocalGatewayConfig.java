package com.amap.location.support.network.gateway;

import org.json.JSONObject;

/**
 * 本地网关的配置：enable 为开关，ttl 为缓存响应的有效期（ms），urls 为可由网关应答的地址前缀
 */
public class LocalGatewayConfig {

    public boolean enable;

    public long ttl;

    public String[] urls = new String[0];

    /**
     * 从 {"gateway":{"enable":..,"ttl":..,"urls":[..]}} 读取；没有 gateway 项时为关闭
     */
    public static LocalGatewayConfig build(JSONObject params) {
        LocalGatewayConfig config = new LocalGatewayConfig();
        JSONObject gateway = params == null ? null : params.optJSONObject("gateway");
        if (gateway == null) {
            return config;
        }
        config.enable = gateway.optBoolean("enable", false);
        config.ttl = gateway.optLong("ttl", 60000L);
        org.json.JSONArray urls = gateway.optJSONArray("urls");
        if (urls != null) {
            config.urls = new String[urls.length()];
            for (int i = 0; i < urls.length(); i++) {
                config.urls[i] = urls.optString(i, "");
            }
        }
        return config;
    }
}
