package com.autonavi.aps.protocol.aps.request.model.fields.wifi;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * MAC地址，形如"aa:bb:cc:dd:ee:ff"
 */
public final class MacAddress {
	private static transient IpChange $ipChange;
	private final String value;

	public MacAddress(String value) {
		this.value = value;
	}

	/**
	 * <p>获取MAC地址字符串.</p>
	 */
	public final String getValue() {
		if (AndroidInstantRuntime.support($ipChange, "-1432077513")) {
			return (String) $ipChange.ipc$dispatch("-1432077513", new Object[] { this });
		}
		return this.value;
	}

	@Override
	public final String toString() {
		if (AndroidInstantRuntime.support($ipChange, "1591333896")) {
			return (String) $ipChange.ipc$dispatch("1591333896", new Object[] { this });
		}
		return this.value;
	}
}
