package com.alibaba.security.biometrics.service.build;

/**
 * 检测流程的配置
 */
public class DetectConfig {

    /** 是否先进入调整（对准人脸）步骤 */
    public static boolean stepAdjust = true;

    /** 失败后的重试次数 */
    public static int retryThreshold = 2;
}
