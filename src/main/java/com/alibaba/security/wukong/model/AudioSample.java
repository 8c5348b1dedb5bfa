package com.alibaba.security.wukong.model;

/**
 * 一段 PCM 音频
 */
public class AudioSample extends CCRCRiskSample {

    public final long ts;

    public final byte[] data;

    public final int length;

    public AudioSample(String sampleID, long ts, byte[] data, int length) {
        super(sampleID);
        this.ts = ts;
        this.data = data;
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public long getTs() {
        return ts;
    }
}
