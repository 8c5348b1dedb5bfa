package com.autonavi.aps.protocol.aps.request.model.fields;

/**
 * 逆地理结果语言
 */
public enum Language {
	CHINESE,
	ENGLISH
}
