package com.amap.api.col.gather;

import org.json.JSONObject;

/**
 * 注释: 长连接上的一条业务消息：业务类型、消息ID与内容。线上格式为
 * {"bizType":201,"messageId":"...","content":"..."}，需要确认时带 "needAck":1，确认消息为 {"ackId":"..."}
 */
public final class WsMessage {
    private final int bizType;
    private final String messageId;
    private final String content;

    public WsMessage(int bizType, String messageId, String content) {
        this.bizType = bizType;
        this.messageId = messageId;
        this.content = content;
    }

    public int getBizType() {
        return bizType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    String toJson(boolean needAck) {
        try {
            JSONObject json = new JSONObject();
            json.put("bizType", bizType);
            json.put("messageId", messageId);
            json.put("content", content);
            if (needAck) {
                json.put("needAck", 1);
            }
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
