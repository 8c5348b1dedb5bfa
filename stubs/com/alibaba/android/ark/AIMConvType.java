// Stands in for the IM SDK's AIMConvType (com.alibaba.android.ark): the conversation kind.
package com.alibaba.android.ark;

public enum AIMConvType {
    CONV_TYPE_UNKNOW(0),
    CONV_TYPE_SINGLE(1),
    CONV_TYPE_GROUP(2);

    private final int value;

    AIMConvType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMConvType forValue(int value) {
        for (AIMConvType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return values()[0];
    }
}
