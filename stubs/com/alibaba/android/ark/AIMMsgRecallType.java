// Stands in for the IM SDK's AIMMsgRecallType (com.alibaba.android.ark): who recalled a message.
package com.alibaba.android.ark;

public enum AIMMsgRecallType {
    RECALL_TYPE_UNKNOWN(0),
    RECALL_TYPE_SENDER(1),
    RECALL_TYPE_GROUP_OWNER(2),
    RECALL_TYPE_SYSTEM(3);

    private final int value;

    AIMMsgRecallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgRecallType forValue(int value) {
        for (AIMMsgRecallType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return values()[0];
    }
}
