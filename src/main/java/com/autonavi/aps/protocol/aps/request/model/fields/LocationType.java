package com.autonavi.aps.protocol.aps.request.model.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 定位来源类型
 */
public enum LocationType {
	Hardware(0),
	Network(1);

	private static transient IpChange $ipChange;
	private final int code;

	LocationType(int code) {
		this.code = code;
	}

	/**
	 * 获取协议中的取值
	 */
	public final int getCode() {
		if (AndroidInstantRuntime.support($ipChange, "-712203941")) {
			return ((Number) $ipChange.ipc$dispatch("-712203941", new Object[] { this })).intValue();
		}
		return this.code;
	}
}
