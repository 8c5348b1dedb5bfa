/*
 * Adds a ProtocolVersion to BaseCodec; ResponseDecryptor reads it through getVersion to pick the
 * converter for a response, so the value set here decides how a message is decoded.
 */
package com.autonavi.aps.protocol.aps.common.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;

/**
 * APS 加解密实现器基类--带版本
 */
public abstract class VersionedCodec extends BaseCodec {

	private static transient IpChange $ipChange;
	/**
	 * Starts as UNKNOWN rather than null, so an unset codec still gives a non-null key; the maps
	 * built in Encryptor hold only V56 and V55, so such a codec is answered with an
	 * UnknownResponse.
	 */
	public ProtocolVersion protocolVersion = ProtocolVersion.UNKNOWN;

	/**
	 * 获取版本号
	 * @return ProtocolVersion版本号
	 */
	public ProtocolVersion getVersion() {
		IpChange ipChange$ = VersionedCodec.$ipChange;
		return AndroidInstantRuntime.support(ipChange$, "-113033225")
				? (ProtocolVersion) ipChange$.ipc$dispatch("-113033225", new Object[]{this})
				: this.protocolVersion;
	}

	/**
	 * 设置版本号
	 * @param version ProtocolVersion
	 */
	public final void setVersion(ProtocolVersion version) {
		IpChange ipChange$ = VersionedCodec.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "581492645")) {
			ipChange$.ipc$dispatch("581492645", new Object[]{this, version});
			return;
		}
		this.protocolVersion = version;
	}
}
