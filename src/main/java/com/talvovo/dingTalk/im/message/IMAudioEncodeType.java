package com.talvovo.dingTalk.im.message;

/**
 * 语音编码类型
 */
public enum IMAudioEncodeType {
    AUDIO_TYPE_UNKNOWN(0),
    AUDIO_TYPE_OPUS(1),
    AUDIO_TYPE_AMR(2);

    private final int value;

    IMAudioEncodeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to AUDIO_TYPE_UNKNOWN.
     */
    public static IMAudioEncodeType forValue(int value) {
        for (IMAudioEncodeType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return AUDIO_TYPE_UNKNOWN;
    }
}
