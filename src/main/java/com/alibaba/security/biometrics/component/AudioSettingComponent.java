package com.alibaba.security.biometrics.component;

import com.alibaba.security.biometrics.build.BaseComponent;

/**
 * 检测时提示音设置的组件
 */
public class AudioSettingComponent extends BaseComponent {
}
