package com.amap.api.col.gather;

import java.util.Arrays;

/**
 * 不可变的字节串，用于消息中的 bytes 字段
 */
public final class ProtoBytes {
    public static final ProtoBytes EMPTY = new ProtoBytes(new byte[0]);

    private final byte[] bytes;

    private ProtoBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ProtoBytes copyFrom(byte[] data, int offset, int length) {
        return length == 0 ? EMPTY : new ProtoBytes(Arrays.copyOfRange(data, offset, offset + length));
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
