package com.alibaba.security.biometrics;

/**
 * 活体检测过程的事件监听，由宿主传入并交给各组件
 */
public interface ALBiometricsEventListener {
}
