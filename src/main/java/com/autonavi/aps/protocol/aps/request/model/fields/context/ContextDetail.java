package com.autonavi.aps.protocol.aps.request.model.fields.context;

/**
 * 定位上下文的原始数据
 */
public final class ContextDetail {
	private final byte[] value;

	public ContextDetail(byte[] value) {
		this.value = value;
	}

	public final byte[] getValue() {
		return this.value;
	}
}
