package com.talvovo.dingTalk.im.conversion;

/**
 * 会话类型
 */
public enum IMConvType {
    CONV_TYPE_UNKNOW(0),
    CONV_TYPE_SINGLE(1),
    CONV_TYPE_GROUP(2);

    private final int value;

    IMConvType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to CONV_TYPE_UNKNOW.
     */
    public static IMConvType forValue(int value) {
        for (IMConvType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return CONV_TYPE_UNKNOW;
    }
}
