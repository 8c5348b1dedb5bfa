package com.alibaba.security.ccrc.service;

/**
 * 一次算法检测的结果
 */
public class CcrcDetectResult {

    public final String algoCode;

    public final String sampleID;

    public final Object result;

    public CcrcDetectResult(String algoCode, String sampleID, Object result) {
        this.algoCode = algoCode;
        this.sampleID = sampleID;
        this.result = result;
    }

    @Override
    public String toString() {
        return "CcrcDetectResult{algoCode=" + algoCode + ", sampleID=" + sampleID + ", result=" + result + "}";
    }
}
