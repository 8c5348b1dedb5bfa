package com.talvovo.dingTalk.im.message;

/**
 * 图片压缩类型
 */
public enum IMImageCompressType {
    IMAGE_COMPRESS_TYPE_UNKNOWN(0),
    IMAGE_COMPRESS_TYPE_COMPRESS(1),
    IMAGE_COMPRESS_TYPE_ORIGINAL(2);

    private final int value;

    IMImageCompressType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to IMAGE_COMPRESS_TYPE_UNKNOWN.
     */
    public static IMImageCompressType forValue(int value) {
        for (IMImageCompressType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return IMAGE_COMPRESS_TYPE_UNKNOWN;
    }
}
