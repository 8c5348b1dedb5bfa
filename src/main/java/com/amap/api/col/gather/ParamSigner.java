package com.amap.api.col.gather;

import java.util.Map;
import java.util.TreeMap;

/**
 * 注释: 把参数按 key 排序拼成 "k1=v1&k2=v2"，用于签名
 */
public final class ParamSigner {
    private ParamSigner() {
    }

    public static String joinParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    public static String toParamString(Map<String, String> params) {
        return joinParams(params);
    }
}
