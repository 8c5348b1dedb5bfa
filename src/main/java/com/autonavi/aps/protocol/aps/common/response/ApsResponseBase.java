package com.autonavi.aps.protocol.aps.common.response;

/**
 * APS 协议实体（请求或响应对象）
 */
public interface ApsResponseBase {
}
