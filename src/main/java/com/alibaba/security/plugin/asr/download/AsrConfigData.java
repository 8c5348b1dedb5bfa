/*
 * Holds the settings needed to fetch an ASR model: a download address and a version string, plus
 * audio sample rate, bit depth and channel count preset to 16000, 16 and 1. The download manager
 * in this document reads only the address and version through getMu and getV, and isValid reports
 * whether both are set.
 */
package com.alibaba.security.plugin.asr.download;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @ClassName AsrConfigData
 * @Description 资源更新需要的配置数据
 */
public class AsrConfigData implements Serializable {
    /**
     * 模型的下载地址
     */
    private String mu;
    /**
     * 模型的版本号
     */
    private String v;
    /**
     * Asr中,音频的采样率，默认不需要设置
     */
    private int nSampleRate = 16000;
    /**
     * Asr中,音频的bit,默认不需要设置
     */
    private int nBit = 16;
    /**
     * Asr中,音频的声道数，默认不需要设置
     */
    private int nChannel = 1;


    public String getMu() {
        return mu;
    }

    public String getV() {
        return v;
    }

    public int getnBit() {
        return nBit;
    }

    public int getnChannel() {
        return nChannel;
    }

    public int getnSampleRate() {
        return nSampleRate;
    }

    /**
     * 返回配置是否合法
     *
     * @return (true:配置合法，false:配置不合法)
     */
    public boolean isValid() {
        // Null and empty strings both fail, so a config with an address but no version is not
        // valid.
        return !TextUtils.isEmpty(mu) && !TextUtils.isEmpty(v);
    }

    public void setMu(String mu) {
        this.mu = mu;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setnBit(int nBit) {
        this.nBit = nBit;
    }

    public void setnChannel(int nChannel) {
        this.nChannel = nChannel;
    }

    public void setnSampleRate(int nSampleRate) {
        this.nSampleRate = nSampleRate;
    }
}
