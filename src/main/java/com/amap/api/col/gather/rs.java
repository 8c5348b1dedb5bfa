package com.amap.api.col.gather;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数串
 */
public final class rs {

    private rs() {
    }

    /** 参数按 key 排序拼成 "k1=v1&k2=v2" */
    public static String b(Map<String, String> params) {
        return ParamSigner.joinParams(params);
    }

    /** 把地址中的查询串整理成按 key 排序的参数串，用于签名 */
    public static String d(String query) {
        if (query == null || query.length() == 0) {
            return "";
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return ParamSigner.joinParams(params);
    }
}
