package com.alibaba.security.wukong.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 由若干子样本组成的样本，分发时逐个检测子样本
 */
public abstract class BaseSequenceSample extends CCRCRiskSample {
    protected final List<CCRCRiskSample> subSamples = new ArrayList<>();

    public BaseSequenceSample(String sampleID) {
        super(sampleID);
    }

    public List<CCRCRiskSample> getSubSamples() {
        return subSamples;
    }
}
