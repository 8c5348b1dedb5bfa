/*
 * Adds an Authority slot to BaseCodec: setStatus(Authority) overloads the inherited
 * setStatus(ResultCode), and RequestEncryptor calls it on each encoded message so the message
 * holds the same Authority instance used to encode it.
 */
package com.autonavi.aps.protocol.aps.common.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.authority.Authority;

/**
 * APS 加解密实现器基类--需要授权的
 */
public abstract class AuthorizedCodec extends BaseCodec {

	private static transient IpChange $ipChange;
	public Authority authority;

	/**
	 * 设置授权实例
	 * @param authority Authority
	 */
	public final void setStatus(Authority authority) {
		IpChange ipChange$ = AuthorizedCodec.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "246179638")) {
			ipChange$.ipc$dispatch("246179638", new Object[]{this, authority});
			return;
		}
		// A later call replaces the earlier instance, and null is stored as given.
		this.authority = authority;
	}
}
