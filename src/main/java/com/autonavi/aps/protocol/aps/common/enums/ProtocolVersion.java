package com.autonavi.aps.protocol.aps.common.enums;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * APS 协议版本号
 */
public enum ProtocolVersion {
	UNKNOWN(-1, "unknown"),
	INVALID(0, "invalid"),
	V30(30, "3.0"),
	V55(55, "5.5"),
	V56(56, "5.6");

	private static transient IpChange $ipChange;
	private final int value;
	private final String version;

	ProtocolVersion(int value, String version) {
		this.value = value;
		this.version = version;
	}

	/**
	 * 获取版本数值
	 * @return 版本数值，如 5.6 为 56
	 */
	public final int getValue() {
		IpChange ipChange$ = ProtocolVersion.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "-1432077511")) {
			return ((Number) ipChange$.ipc$dispatch("-1432077511", new Object[]{this})).intValue();
		}
		return this.value;
	}

	/**
	 * 根据版本字符串获取协议版本
	 * @param version 版本字符串，如"5.6"
	 * @return 协议版本，无法识别时为UNKNOWN
	 */
	public static ProtocolVersion fromVersion(String version) {
		IpChange ipChange$ = ProtocolVersion.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "1520631306")) {
			return (ProtocolVersion) ipChange$.ipc$dispatch("1520631306", new Object[]{version});
		}
		for (ProtocolVersion protocolVersion : values()) {
			if (protocolVersion.version.equals(version)) {
				return protocolVersion;
			}
		}
		return UNKNOWN;
	}

	/**
	 * 版本字符串，作为请求参数"ver"的值
	 */
	@Override
	public final String toString() {
		IpChange ipChange$ = ProtocolVersion.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "-1217390458")) {
			return (String) ipChange$.ipc$dispatch("-1217390458", new Object[]{this});
		}
		return this.version;
	}
}
