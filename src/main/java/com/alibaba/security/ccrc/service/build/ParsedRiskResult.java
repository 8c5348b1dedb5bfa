package com.alibaba.security.ccrc.service.build;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 一次风险上报的内容：业务、pid、样本 id，以及 body 中的参数与 extraInfo 中的附加信息
 */
public class ParsedRiskResult implements Serializable {

    public String bizName;

    public String pId;

    public String sampleId;

    public String algoCode;

    public Object inferData;

    public Map<String, Object> body = new HashMap<>();

    public Map<String, Object> extraInfo = new HashMap<>();

    public ParsedRiskResult() {
    }

    public ParsedRiskResult(String bizName, String pId, String sampleId, String algoCode, Object inferData) {
        this.bizName = bizName;
        this.pId = pId;
        this.sampleId = sampleId;
        this.algoCode = algoCode;
        this.inferData = inferData;
    }

    /** 上报参数，即 body */
    public Map<String, Object> getParams() {
        return body;
    }

    public Map<String, Object> getBody() {
        return body;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public String getBizName() {
        return bizName;
    }

    public String getpId() {
        return pId;
    }

    public String getSampleId() {
        return sampleId;
    }

    public String getAlgoCode() {
        return algoCode;
    }
}
