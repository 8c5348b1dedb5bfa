package com.alibaba.security.wukong.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 待检测的风险样本
 */
public class CCRCRiskSample {

    /** 样本 id */
    public String sampleID;

    /** 随样本上报的附加信息 */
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

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{sampleID=" + sampleID + ", extras=" + extras + "}";
    }
}
