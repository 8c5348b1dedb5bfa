package com.alibaba.security.wukong.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 一份送去内容风控检测的样本：样本 ID 和附带的键值
 */
public abstract class CCRCRiskSample {
    public String sampleID;
    public Map<String, Object> extras = new HashMap<>();

    public CCRCRiskSample(String sampleID) {
        this.sampleID = sampleID;
    }

    public String getSampleID() {
        return sampleID;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
