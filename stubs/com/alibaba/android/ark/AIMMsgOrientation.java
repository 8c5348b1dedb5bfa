// Stands in for the IM SDK's AIMMsgOrientation (com.alibaba.android.ark): an image's orientation.
package com.alibaba.android.ark;

public enum AIMMsgOrientation {
    ORIENTATION_UNKNOWN(0),
    ORIENTATION_UP(1),
    ORIENTATION_DOWN(2),
    ORIENTATION_LEFT(3),
    ORIENTATION_RIGHT(4);

    private final int value;

    AIMMsgOrientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgOrientation forValue(int value) {
        for (AIMMsgOrientation item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return values()[0];
    }
}
