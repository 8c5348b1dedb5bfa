package com.alibaba.security.biometrics.build;

/**
 * 检测动作的组件
 */
public class ActionComponent extends BaseComponent {
}
