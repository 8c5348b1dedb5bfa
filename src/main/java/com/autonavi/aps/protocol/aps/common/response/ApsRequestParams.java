package com.autonavi.aps.protocol.aps.common.response;

/**
 * APS 协议报文（加解密器处理的消息）
 */
public interface ApsRequestParams {
}
