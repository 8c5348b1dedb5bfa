package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 地址详情：名称
 */
public final class AddressDetail {
	private static transient IpChange $ipChange;
	private String name = "";

	public final String getName() {
		if (AndroidInstantRuntime.support($ipChange, "1229187452")) {
			return (String) $ipChange.ipc$dispatch("1229187452", new Object[] { this });
		}
		return this.name;
	}

	public final void setName(String name) {
		if (AndroidInstantRuntime.support($ipChange, "-1547934472")) {
			$ipChange.ipc$dispatch("-1547934472", new Object[] { this, name });
			return;
		}
		this.name = name;
	}

	@Override
	public final String toString() {
		if (AndroidInstantRuntime.support($ipChange, "1591333894")) {
			return (String) $ipChange.ipc$dispatch("1591333894", new Object[] { this });
		}
		return this.name;
	}
}
