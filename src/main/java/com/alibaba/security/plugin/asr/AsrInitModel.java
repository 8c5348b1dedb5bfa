package com.alibaba.security.plugin.asr;

import com.alibaba.security.client.smart.core.model.BaseNativeInitModel;

/**
 * asr 初始化参数
 */
public class AsrInitModel extends BaseNativeInitModel {

    /** 模型所在目录 */
    public String modelPath;
}
