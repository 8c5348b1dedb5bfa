package com.alibaba.security.ccrc.service.build;

import java.util.Map;

/**
 * 配置拉取结果
 */
public interface ConfigResultListener {

    void onConfigResult(boolean success, String error, Map<String, Object> config);
}
