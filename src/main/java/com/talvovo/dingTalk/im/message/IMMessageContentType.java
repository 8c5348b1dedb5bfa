package com.talvovo.dingTalk.im.message;

/**
 * 消息内容类型
 */
public enum IMMessageContentType {
    CONTENT_TYPE_UNKNOWN(0),
    CONTENT_TYPE_TEXT(1),
    CONTENT_TYPE_IMAGE(2),
    CONTENT_TYPE_AUDIO(3),
    CONTENT_TYPE_GEO(5),
    CONTENT_TYPE_CUSTOM(12);

    private final int value;

    IMMessageContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to CONTENT_TYPE_UNKNOWN.
     */
    public static IMMessageContentType forValue(int value) {
        for (IMMessageContentType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return CONTENT_TYPE_UNKNOWN;
    }
}
