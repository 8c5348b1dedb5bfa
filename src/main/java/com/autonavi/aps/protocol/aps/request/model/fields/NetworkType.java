package com.autonavi.aps.protocol.aps.request.model.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 网络类型
 */
public enum NetworkType {
	Unknown(0),
	Wifi(1),
	Mobile(2);

	private static transient IpChange $ipChange;
	private final int code;

	NetworkType(int code) {
		this.code = code;
	}

	/**
	 * 获取协议中的取值
	 */
	public final int getCode() {
		if (AndroidInstantRuntime.support($ipChange, "-1880546339")) {
			return ((Number) $ipChange.ipc$dispatch("-1880546339", new Object[] { this })).intValue();
		}
		return this.code;
	}
}
