// Stands in for the IM SDK's AIMMsgSendStatus (com.alibaba.android.ark): a message's send state.
package com.alibaba.android.ark;

public enum AIMMsgSendStatus {
    SEND_STATUS_UNKNOWN(0),
    SEND_STATUS_CACHED(1),
    SEND_STATUS_SENDING(2),
    SEND_STATUS_SENT_SUCCESS(3),
    SEND_STATUS_SENT_FAIL(4);

    private final int value;

    AIMMsgSendStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgSendStatus forValue(int value) {
        for (AIMMsgSendStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return values()[0];
    }
}
