package com.alibaba.security.biometrics.service.model.params;

import java.io.Serializable;

/**
 * 宿主传入的活体检测参数
 */
public class ALBiometricsParams implements Serializable {
}
