package com.alibaba.security.biometrics.build;

/**
 * 检测状态的组件
 */
public class StateComponent extends BaseComponent {
}
