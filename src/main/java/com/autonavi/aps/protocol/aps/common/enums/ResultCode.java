package com.autonavi.aps.protocol.aps.common.enums;

/**
 * APS 加解密处理结果
 */
public enum ResultCode {
	/** 成功 */
	SUCCESS,
	/** 请求加密: 请求对象为空 */
	RES_ENC_OBJECT_EMPTY,
	/** 请求加密: 不支持的协议版本 */
	REQ_ENC_INVALID_VERSION,
	/** 请求加密: 组装请求失败 */
	REQ_ENC_ERROR,
	/** 请求加密: 序列化失败 */
	RES_ENC_ERROR,
	/** 响应解密: 消息为空 */
	REQ_DEC_MSG_IS_NULL,
	/** 响应解密: 解析失败 */
	RES_DEC_ERROR
}
