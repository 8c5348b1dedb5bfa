package com.autonavi.aps.protocol.aps.request.model.fields.context;

/**
 * 定位上下文的原始基站数据
 */
public final class ContextState {
	private final byte[] value;

	public ContextState(byte[] value) {
		this.value = value;
	}

	public final byte[] getValue() {
		return this.value;
	}
}
