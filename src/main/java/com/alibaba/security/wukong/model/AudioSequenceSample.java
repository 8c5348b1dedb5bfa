package com.alibaba.security.wukong.model;

/**
 * 一段录音中的音频序列
 */
public class AudioSequenceSample extends BaseSequenceSample {

    public AudioSequenceSample(String sequenceId, AudioSample sample) {
        super(sequenceId);
        subSamples.add(sample);
    }
}
