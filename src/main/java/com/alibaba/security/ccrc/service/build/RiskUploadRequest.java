package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.model.MTopHttpRequest;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.ccrc.service.IWuKongBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * 风险上报 Request
 */
public class RiskUploadRequest extends MTopHttpRequest {

    public final Object data;

    /** 随数据上报的密钥 */
    public final String key;

    /** 线上环境 */
    public final boolean isOnline;

    public RiskUploadRequest(Object data, String key, boolean isOnline) {
        this.data = data;
        this.key = key;
        this.isOnline = isOnline;
    }

    @Override
    public String body() {
        Map<String, Object> map = new HashMap<>();
        map.put("operation", operation());
        map.put("content", data instanceof String ? data : JsonUtils.toJSONString(data));
        map.put("key", key);
        map.put("online", isOnline);
        return JsonUtils.toJSONString(map);
    }

    @Override
    public Class<?> classType() {
        return Map.class;
    }

    @Override
    public int operation() {
        return IWuKongBridge.Type.RISK.getOperation();
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
