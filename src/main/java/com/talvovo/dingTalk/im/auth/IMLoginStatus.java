package com.talvovo.dingTalk.im.auth;

/**
 * IM 登录状态
 */
public enum IMLoginStatus {
    IM_STATUS_NON_LOGIN(0),
    IM_STATUS_LOGINING(1),
    IM_STATUS_LOGIN_ED(2);

    private final int value;

    IMLoginStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to IM_STATUS_NON_LOGIN.
     */
    public static IMLoginStatus forValue(int value) {
        for (IMLoginStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return IM_STATUS_NON_LOGIN;
    }
}
