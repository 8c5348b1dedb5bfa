package com.amap.sctx;

import com.amap.sctx.core.NavConfig;

/**
 * 注释: 司乘同显测试环境开关。setTestEnable 打开测试环境（mode 1 日常，2 预发），setTestKey 设置测试环境使用的 key。
 */
public final class SCTXTestConfig {
    private SCTXTestConfig() {
    }

    public static void setTestEnable(boolean enable, int mode) {
        NavConfig.testEnv = enable;
    }

    public static void setTestKey(String key) {
        NavConfig.testApiKey = key;
    }
}
