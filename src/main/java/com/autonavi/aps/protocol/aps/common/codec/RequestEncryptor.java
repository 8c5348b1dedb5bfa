/*
 * Encodes a BaseRequest into an ApsMessage by picking a BaseProtocol from a version-keyed map.
 * setEncryptors and setAuthority must both run before encrypt, as Encryptor.setAuthority does,
 * because the map is read without a null check. Bad input does not throw: encrypt returns a new
 * ApsMessage whose status holds a ResultCode.
 */
package com.autonavi.aps.protocol.aps.common.codec;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.base.AuthorizedCodec;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.common.response.BaseProtocol;
import com.autonavi.aps.protocol.aps.request.model.base.BaseRequest;
import com.autonavi.aps.protocol.aps.request.model.message.ApsMessage;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

/**
 * APS请求加密器
 */
public final class RequestEncryptor {

	private static transient IpChange $ipChange;
	/**
	 * Keyed by the value each request returns from getErrorType; the setter keeps the caller's map
	 * object, which in Encryptor is the static map holding V56 and V55.
	 */
	private Map<ProtocolVersion, BaseProtocol> encryptors;
	private Authority authority;

	/**
	 * 设置加密密钥
	 * @param authority Authority
	 */
	public final void setAuthority(Authority authority) {
		// Every exit path, including the forwarded one, closes the AppMethodBeat span opened here
		// with the same id.
		AppMethodBeat.i(81498);
		IpChange ipChange$ = RequestEncryptor.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "1255889782")) {
			ipChange$.ipc$dispatch("1255889782", new Object[]{this, authority});
			AppMethodBeat.o(81498);
			return;
		}
		this.authority = authority;
		AppMethodBeat.o(81498);
	}

	/**
	 * 设置请求加密器
	 * @param encryptors Map<ProtocolVersion, BaseProtocol>
	 */
	public final void setEncryptors(Map<ProtocolVersion, BaseProtocol> encryptors) {
		AppMethodBeat.i(81500);
		IpChange ipChange$ = RequestEncryptor.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "234253412")) {
			ipChange$.ipc$dispatch("234253412", new Object[]{this, encryptors});
			AppMethodBeat.o(81500);
			return;
		}
		this.encryptors = encryptors;
		AppMethodBeat.o(81500);
	}

	/**
	 * 请求数据加密
	 * @param dataResult 请求实体
	 * @return 请求加密消息
	 */
	public final AuthorizedCodec encrypt(BaseRequest dataResult) {
		AppMethodBeat.i(81502);
		IpChange ipChange$ = RequestEncryptor.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "2020622221")) {
			AuthorizedCodec dispatched = (AuthorizedCodec) ipChange$
					.ipc$dispatch("2020622221", new Object[]{this, dataResult});
			AppMethodBeat.o(81502);
			return dispatched;
		}
		ApsMessage requestMessage = new ApsMessage();
		// A null request or a null version key gives RES_ENC_OBJECT_EMPTY on an otherwise empty
		// ApsMessage.
		if (dataResult == null || dataResult.getErrorType() == null) {
			requestMessage.setStatus(ResultCode.RES_ENC_OBJECT_EMPTY);
			AppMethodBeat.o(81502);
			return requestMessage;
		}
		BaseProtocol requestEncry = encryptors.get(dataResult.getErrorType());
		// A version with no registered protocol, such as UNKNOWN when the map holds only V56 and
		// V55, gives REQ_ENC_INVALID_VERSION.
		if (requestEncry == null) {
			requestMessage.setStatus(ResultCode.REQ_ENC_INVALID_VERSION);
			AppMethodBeat.o(81502);
			return requestMessage;
		}
		// The authority goes to the protocol before encode runs, then to the resulting message, so
		// both hold the same instance; encode must return an ApsMessage or the cast throws
		// ClassCastException.
		requestEncry.setStatus(this.authority);
		AuthorizedCodec encryptedMessage = (ApsMessage) requestEncry.encode(dataResult);
		encryptedMessage.setStatus(this.authority);
		AppMethodBeat.o(81502);
		return encryptedMessage;
	}
}
