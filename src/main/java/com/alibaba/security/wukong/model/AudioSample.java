package com.alibaba.security.wukong.model;

/**
 * 一段 PCM 音频样本，带采集时间
 */
public class AudioSample extends CCRCRiskSample {
    private final long ts;
    private final byte[] data;
    private final int length;

    public AudioSample(String sampleID, long ts, byte[] data, int length) {
        super(sampleID);
        this.ts = ts;
        this.data = data;
        this.length = length;
    }

    public long getTs() {
        return ts;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }
}
