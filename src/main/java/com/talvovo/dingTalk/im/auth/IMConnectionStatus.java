package com.talvovo.dingTalk.im.auth;

/**
 * IM 长连接状态
 */
public enum IMConnectionStatus {
    IM_CONNECTION_STATUS_UNCONNECTED(0),
    IM_CONNECTION_STATUS_CONNECTING(1),
    IM_CONNECTION_STATUS_CONNECTED(2),
    IM_CONNECTION_STATUS_AUTHING(3),
    IM_CONNECTION_STATUS_AUTHED(4);

    private final int value;

    IMConnectionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to IM_CONNECTION_STATUS_UNCONNECTED.
     */
    public static IMConnectionStatus forValue(int value) {
        for (IMConnectionStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return IM_CONNECTION_STATUS_UNCONNECTED;
    }
}
