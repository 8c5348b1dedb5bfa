// Stands in for the IM SDK's AIMMsgAudioType (com.alibaba.android.ark): an audio message's
// encoding.
package com.alibaba.android.ark;

public enum AIMMsgAudioType {
    AUDIO_TYPE_UNKNOWN(0),
    AUDIO_TYPE_OPUS(1),
    AUDIO_TYPE_AMR(2);

    private final int value;

    AIMMsgAudioType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgAudioType forValue(int value) {
        for (AIMMsgAudioType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return values()[0];
    }
}
