package com.alibaba.security.ccrc.service.build;

import java.util.Map;

/**
 * 配置应用并注册事件后的结果
 */
public interface RegisterCallback {

    void onConfigResult(boolean success, String error, Map<String, Object> config);
}
