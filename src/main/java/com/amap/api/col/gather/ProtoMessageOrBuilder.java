package com.amap.api.col.gather;

/**
 * 消息及其构建器的公共接口
 */
public interface ProtoMessageOrBuilder {
}
