package com.alibaba.security.wukong.model;

/**
 * 音频序列样本：一个序列 ID 下的音频子样本
 */
public class AudioSequenceSample extends BaseSequenceSample {

    public AudioSequenceSample(String sequenceId, AudioSample sample) {
        super(sequenceId);
        if (sample != null) {
            subSamples.add(sample);
        }
    }
}
