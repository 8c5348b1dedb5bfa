package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 失败响应的返回类型：受限(CITY)或失败(FAILUR)
 */
@Deprecated
public enum CityStatus {
	CITY("city"),
	FAILUR("failur");

	private static transient IpChange $ipChange;
	private final String value;

	CityStatus(String value) {
		this.value = value;
	}

	public final String getValue() {
		if (AndroidInstantRuntime.support($ipChange, "-1432077512")) {
			return (String) $ipChange.ipc$dispatch("-1432077512", new Object[] { this });
		}
		return this.value;
	}
}
