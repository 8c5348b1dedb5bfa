package com.talvovo.dingTalk.im.message;

/**
 * 图片文件类型
 */
public enum IMImageFileType {
    IMAGE_FILE_TYPE_UNKNOWN(0),
    IMAGE_FILE_TYPE_WEBP(1),
    IMAGE_FILE_TYPE_PNG(2),
    IMAGE_FILE_TYPE_JPG(3),
    IMAGE_FILE_TYPE_GIF(4);

    private final int value;

    IMImageFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value maps to IMAGE_FILE_TYPE_UNKNOWN.
     */
    public static IMImageFileType map(int value) {
        for (IMImageFileType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return IMAGE_FILE_TYPE_UNKNOWN;
    }
}
