package com.talvovo.dingTalk.im.message;

/**
 * 消息发送状态
 */
public enum IMMessageSendStatus {
    SEND_STATUS_UNKNOWN(0),
    SEND_STATUS_CACHED(1),
    SEND_STATUS_SENDING(2),
    SEND_STATUS_SENT_SUCCESS(3),
    SEND_STATUS_SENT_FAIL(4);

    private final int value;

    IMMessageSendStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to SEND_STATUS_UNKNOWN.
     */
    public static IMMessageSendStatus map(int value) {
        for (IMMessageSendStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return SEND_STATUS_UNKNOWN;
    }
}
