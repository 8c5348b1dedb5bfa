// Stands in for the IM SDK's AIMGroupSilencedStatus (com.alibaba.android.ark): a member's silence
// state.
package com.alibaba.android.ark;

public enum AIMGroupSilencedStatus {
    GROUP_SILENCE_STATUS_NORMAL(0),
    GROUP_SILENCE_STATUS_IN_WHITELIST(1),
    GROUP_SILENCE_STATUS_IN_BLACKLIST(2);

    private final int value;

    AIMGroupSilencedStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMGroupSilencedStatus forValue(int value) {
        for (AIMGroupSilencedStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return values()[0];
    }
}
