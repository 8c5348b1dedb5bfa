package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 响应头中的结果码
 */
@Deprecated
public enum ResultCode {
	OK((short) 0),
	LICENSE_LIMIT((short) 1),
	KEY_LIMIT((short) 2);

	private static transient IpChange $ipChange;
	private final Short code;

	ResultCode(short code) {
		this.code = code;
	}

	public final Short getCode() {
		if (AndroidInstantRuntime.support($ipChange, "-1253937512")) {
			return (Short) $ipChange.ipc$dispatch("-1253937512", new Object[] { this });
		}
		return this.code;
	}
}
