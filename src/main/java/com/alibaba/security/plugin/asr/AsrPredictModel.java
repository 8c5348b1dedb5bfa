package com.alibaba.security.plugin.asr;

import com.alibaba.security.client.smart.core.model.BaseNativePredictModel;

/**
 * asr 识别参数
 */
public class AsrPredictModel extends BaseNativePredictModel {

    public byte[] data;

    public int dataLen;
}
