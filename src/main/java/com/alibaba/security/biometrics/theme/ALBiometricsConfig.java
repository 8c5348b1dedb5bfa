package com.alibaba.security.biometrics.theme;

import java.io.Serializable;

/**
 * 活体检测界面的配置
 */
public class ALBiometricsConfig implements Serializable {
}
