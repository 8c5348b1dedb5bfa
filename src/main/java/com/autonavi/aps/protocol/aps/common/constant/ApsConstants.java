package com.autonavi.aps.protocol.aps.common.constant;

/**
 * APS 常量
 */
public final class ApsConstants {

	/**
	 * 编解码异常
	 */
	public static final class CodecException extends RuntimeException {
	}
}
