package com.talvovo.dingTalk.im.message;

/**
 * 消息撤回类型
 */
public enum IMMessageRecallType {
    RECALL_TYPE_UNKNOWN(0),
    RECALL_TYPE_SENDER(1),
    RECALL_TYPE_GROUP_OWNER(2),
    RECALL_TYPE_SYSTEM(3);

    private final int value;

    IMMessageRecallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to RECALL_TYPE_UNKNOWN.
     */
    public static IMMessageRecallType forValue(int value) {
        for (IMMessageRecallType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return RECALL_TYPE_UNKNOWN;
    }
}
