package com.autonavi.aps.protocol.aps.request.model.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 定位请求类型
 */
public enum PositionType {
	Real(0),
	Cache(1);

	private static transient IpChange $ipChange;
	private final int code;

	PositionType(int code) {
		this.code = code;
	}

	/**
	 * 获取协议中的取值
	 */
	public final int getCode() {
		if (AndroidInstantRuntime.support($ipChange, "1016459713")) {
			return ((Number) $ipChange.ipc$dispatch("1016459713", new Object[] { this })).intValue();
		}
		return this.code;
	}
}
