package com.autonavi.aps.protocol.aps.authority;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * APS 授权信息：各协议版本的加密密钥
 */
public final class Authority {

	private static transient IpChange $ipChange;
	private Map<ProtocolVersion, String> keys = new HashMap<>();

	/**
	 * 获取加密密钥
	 * @return 协议版本 -> 密钥
	 */
	public final Map<ProtocolVersion, String> getKeys() {
		IpChange ipChange$ = Authority.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "-2064466870")) {
			return (Map<ProtocolVersion, String>) ipChange$.ipc$dispatch("-2064466870", new Object[]{this});
		}
		return this.keys;
	}
}
