package com.alibaba.security.biometrics.service.model;

/**
 * 检测所处的阶段
 */
public enum ABDetectPhase {
    INIT,
    ADJUST,
    DETECT,
    ACTION,
    CHECK,
    FINISH
}
