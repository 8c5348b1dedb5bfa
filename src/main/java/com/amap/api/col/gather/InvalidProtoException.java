package com.amap.api.col.gather;

import java.io.IOException;

/**
 * 消息数据不合法时抛出
 */
public class InvalidProtoException extends IOException {
    public InvalidProtoException(String message) {
        super(message);
    }
}
