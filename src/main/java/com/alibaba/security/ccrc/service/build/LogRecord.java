/*
 * Serializable record of one log upload to the wukong server, holding a creation timestamp, the
 * log text and the client info that is collected from the Context and stored as JSON when the
 * record is built.
 */
package com.alibaba.security.ccrc.service.build;

import android.content.Context;

import com.alibaba.security.ccrc.common.util.JsonUtils;

import java.io.Serializable;

/**
 * 发送到 wukong server 的日志业务
 */
public class LogRecord implements Serializable {

    public long ts;

    public String logs;

    /**
     * 每条 record 都携带 access data
     */
    public String clientInfo;

    public LogRecord(Context context) {
        // ts holds the wall-clock creation time in milliseconds until setTs overrides it.
        this.ts = System.currentTimeMillis();
        this.clientInfo = JsonUtils.toJSONString(ClientInfoCollector.collect(context));
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getLogs() {
        return logs;
    }

    public long getTs() {
        return ts;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void setLogs(String logs) {
        this.logs = logs;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }
}
