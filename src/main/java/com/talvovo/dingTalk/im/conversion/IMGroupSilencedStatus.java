package com.talvovo.dingTalk.im.conversion;

/**
 * 群禁言状态
 */
public enum IMGroupSilencedStatus {
    GROUP_SILENCE_STATUS_NORMAL(0),
    GROUP_SILENCE_STATUS_IN_WHITELIST(1),
    GROUP_SILENCE_STATUS_IN_BLACKLIST(2);

    private final int value;

    IMGroupSilencedStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to GROUP_SILENCE_STATUS_NORMAL.
     */
    public static IMGroupSilencedStatus forValue(int value) {
        for (IMGroupSilencedStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return GROUP_SILENCE_STATUS_NORMAL;
    }
}
