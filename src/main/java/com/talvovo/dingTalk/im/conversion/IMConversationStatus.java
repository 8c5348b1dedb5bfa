package com.talvovo.dingTalk.im.conversion;

/**
 * 会话状态
 */
public enum IMConversationStatus {
    CONV_STATUS_UNKNOWN(0),
    CONV_STATUS_HIDE(1),
    CONV_STATUS_NORMAL(2),
    CONV_STATUS_OFFLINE(3),
    CONV_STATUS_KICKED(4),
    CONV_STATUS_DISMISSED(5);

    private final int value;

    IMConversationStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to CONV_STATUS_UNKNOWN.
     */
    public static IMConversationStatus map(int value) {
        for (IMConversationStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return CONV_STATUS_UNKNOWN;
    }
}
