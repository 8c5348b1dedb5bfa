package com.amap.api.col.gather;

/**
 * 注释: 长连接设置：服务地址、订单ID、开放平台 key、客户端信息，以及是否发送心跳、是否要求消息确认
 */
public final class WsClientOptions {
    private String url;
    private String orderId;
    private String apiKey;
    private String clientInfo;
    private boolean heartbeat = false;
    private boolean messageAck = false;
    private long heartbeatIntervalMs = 30000L;
    private long ackTimeoutMs = 10000L;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setClientInfo(String clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getClientInfo() {
        return clientInfo;
    }

    public void enableHeartbeat() {
        this.heartbeat = true;
    }

    public boolean isHeartbeatEnabled() {
        return heartbeat;
    }

    public long getHeartbeatIntervalMs() {
        return heartbeatIntervalMs;
    }

    public void enableMessageAck() {
        this.messageAck = true;
    }

    public boolean isMessageAckEnabled() {
        return messageAck;
    }

    public long getAckTimeoutMs() {
        return ackTimeoutMs;
    }
}
