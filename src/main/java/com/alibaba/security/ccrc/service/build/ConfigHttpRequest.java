package com.alibaba.security.ccrc.service.build;

import com.alibaba.security.ccrc.common.http.model.MTopHttpRequest;
import com.alibaba.security.ccrc.common.util.JsonUtils;
import com.alibaba.security.ccrc.service.IWuKongBridge;

import java.util.Map;

/**
 * 配置拉取 Request
 */
public class ConfigHttpRequest extends MTopHttpRequest {

    public final Map payload;

    public ConfigHttpRequest(Map payload) {
        this.payload = payload;
    }

    @Override
    public String body() {
        return JsonUtils.toJSONString(payload);
    }

    @Override
    public Class<?> classType() {
        return ConfigResponse.class;
    }

    @Override
    public int operation() {
        return IWuKongBridge.Type.CONFIG.getOperation();
    }

    @Override
    public boolean isAsync() {
        // 配置最先拉取，不等待其它请求
        return true;
    }
}
