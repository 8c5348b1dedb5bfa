// Stands in for the IM SDK's AIMConvTypingMessageContent (com.alibaba.android.ark): what a peer is
// typing.
package com.alibaba.android.ark;

public enum AIMConvTypingMessageContent {
    CONV_TYPING_MESSAGE_TYPE_TEXT(0),
    CONV_TYPING_MESSAGE_TYPE_AUDIO(1),
    CONV_TYPING_MESSAGE_TYPE_IMAGE(2);

    private final int value;

    AIMConvTypingMessageContent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMConvTypingMessageContent forValue(int value) {
        for (AIMConvTypingMessageContent item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return values()[0];
    }
}
