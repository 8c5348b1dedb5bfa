/*
 * Root of the APS codec types: it implements ApsRequestParams and keeps one ResultCode, set
 * through setStatus, which RequestEncryptor uses to mark a message it could not encode.
 */
package com.autonavi.aps.protocol.aps.common.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.common.response.ApsRequestParams;

/**
 * APS 加解密实现器基类
 */
public abstract class BaseCodec implements ApsRequestParams {

	private static transient IpChange $ipChange;
	private ResultCode version;

	/**
	 * 处理结果
	 * @param resultCode 处理结果
	 */
	public final void setStatus(ResultCode resultCode) {
		IpChange ipChange$ = BaseCodec.$ipChange;
		// When the runtime reports a replacement for this method, the call is forwarded with this
		// object and the argument, and the field is left unchanged.
		if (AndroidInstantRuntime.support(ipChange$, "137562180")) {
			ipChange$.ipc$dispatch("137562180", new Object[]{this, resultCode});
			return;
		}
		// The code is kept in the field named version; each call overwrites it.
		this.version = resultCode;
	}
}
