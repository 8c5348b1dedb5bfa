package com.alibaba.security.ccrc.service.build;

import android.content.Context;

import com.alibaba.security.ccrc.common.util.JsonUtils;

import java.io.Serializable;

/**
 * 风险上报的数据，和日志一样携带客户端信息
 */
public class RiskUploadData implements Serializable {

    public String ccrcCode;

    public String pid;

    public String riskItems;

    public String sessionId;

    public long timestamp;

    public String extras;

    public String clientInfo;

    public RiskUploadData(Context context, String ccrcCode) {
        this.ccrcCode = ccrcCode;
        this.clientInfo = JsonUtils.toJSONString(ClientInfoCollector.collect(context));
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRiskItems(String riskItems) {
        this.riskItems = riskItems;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getCcrcCode() {
        return ccrcCode;
    }

    public String getPid() {
        return pid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getExtras() {
        return extras;
    }

    public String getClientInfo() {
        return clientInfo;
    }
}
