package com.amap.api.col.gather;

/**
 * 上传相关的 SDK 设置
 */
public final class SdkConfig {

    private static final SdkConfig instance = new SdkConfig();

    private final boolean useHttps = true;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    /** 是否用 HTTPS 上传 */
    public boolean useHttps() {
        return useHttps;
    }
}
