package com.talvovo.dingTalk.im.message;

/**
 * 图片方向
 */
public enum IMImageOrientation {
    ORIENTATION_UNKNOWN(0),
    ORIENTATION_UP(1),
    ORIENTATION_DOWN(2),
    ORIENTATION_LEFT(3),
    ORIENTATION_RIGHT(4);

    private final int value;

    IMImageOrientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to ORIENTATION_UNKNOWN.
     */
    public static IMImageOrientation map(int value) {
        for (IMImageOrientation item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return ORIENTATION_UNKNOWN;
    }
}
