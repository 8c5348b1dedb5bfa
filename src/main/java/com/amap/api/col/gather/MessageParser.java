package com.amap.api.col.gather;

/**
 * 消息解析器
 */
public interface MessageParser<T> {
    T parseFrom(byte[] data) throws InvalidProtoException;
}
