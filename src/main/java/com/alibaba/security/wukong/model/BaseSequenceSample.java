package com.alibaba.security.wukong.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 由多个子样本组成的序列样本，检测时逐个分发子样本
 */
public class BaseSequenceSample extends CCRCRiskSample {

    public final List<CCRCRiskSample> subSamples = new ArrayList<>();

    public BaseSequenceSample(String sampleID) {
        super(sampleID);
    }

    public List<CCRCRiskSample> getSubSamples() {
        return subSamples;
    }
}
