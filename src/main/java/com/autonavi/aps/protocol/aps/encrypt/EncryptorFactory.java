/*
 * Builds a ready Encryptor: create rejects an Authority with no keys and otherwise returns a new
 * Encryptor already wired by setAuthority, so its maps and authority are set before first use.
 */
package com.autonavi.aps.protocol.aps.encrypt;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.authority.Authority;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Encrypt加密器工厂
 */
public final class EncryptorFactory {

	private static transient IpChange $ipChange;

	/**
	 * 创建Encrypt加密器
	 * @param authority Authority
	 * @return Encrypt加密器实例
	 */
	public static Encryptor create(Authority authority) {
		AppMethodBeat.i(82321);
		IpChange ipChange$ = EncryptorFactory.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "-819254960")) {
			Encryptor dispatched = (Encryptor) ipChange$.ipc$dispatch("-819254960", new Object[]{authority});
			AppMethodBeat.o(82321);
			return dispatched;
		}
		// One key or more passes, e.g. a single key gives size 1 > 0; zero keys falls through to
		// the IllegalArgumentException.
		if (authority.getKeys().size() > 0) {
			Encryptor encryptor = new Encryptor();
			encryptor.setAuthority(authority);
			AppMethodBeat.o(82321);
			return encryptor;
		}
		IllegalArgumentException e = new IllegalArgumentException("Encrypt key is required");
		AppMethodBeat.o(82321);
		throw e;
	}
}
