/*
 * Pairs request encoding with response decoding for protocol versions V56 and V55. A static block
 * fills two shared version-keyed maps with codec singletons; setAuthority then hands those maps
 * and one Authority to this object's RequestEncryptor and ResponseDecryptor, so it must run before
 * encodeRequest or decrypt, as EncryptorFactory.create ensures. encodeRequest builds a
 * version-specific BaseRequest and passes it through encrypt, while decrypt forwards to the
 * ResponseDecryptor.
 */
package com.autonavi.aps.protocol.aps.encrypt;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.base.AuthorizedCodec;
import com.autonavi.aps.protocol.aps.common.base.VersionedCodec;
import com.autonavi.aps.protocol.aps.common.codec.RequestEncryptor;
import com.autonavi.aps.protocol.aps.common.codec.ResponseDecryptor;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.common.response.ApsBaseConverter;
import com.autonavi.aps.protocol.aps.common.response.BaseProtocol;
import com.autonavi.aps.protocol.aps.impl.v55.converter.V55Codec;
import com.autonavi.aps.protocol.aps.impl.v56.convert.ProtocolV56Codec;
import com.autonavi.aps.protocol.aps.impl.v56.convert.ResponseConverter;
import com.autonavi.aps.protocol.aps.request.model.base.BaseRequest;
import com.autonavi.aps.protocol.aps.request.model.message.ApsMessage;
import com.autonavi.aps.protocol.aps.request.model.payload.ApsRequest;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseModel;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.HashMap;
import java.util.Map;

/**
 * APS 加密解密器
 */
public final class Encryptor {

	private static transient IpChange $ipChange;
	/**
	 * Static, so every Encryptor shares these maps and each RequestEncryptor receives the same map
	 * object.
	 */
	public static Map<ProtocolVersion, BaseProtocol> encryptors = new HashMap<>();
	/**
	 * Keyed the same way as encryptors, mapping each version to the converter for its responses.
	 */
	public static Map<ProtocolVersion, ApsBaseConverter> decryptors = new HashMap<>();
	private Authority authority;
	/**
	 * 请求加密
	 */
	private RequestEncryptor requestEncryptor = new RequestEncryptor();
	/**
	 * 响应解密
	 */
	private ResponseDecryptor responseDecryptor = new ResponseDecryptor();

	static {
		AppMethodBeat.i(82329);
		encryptors.put(ProtocolVersion.V56, ProtocolV56Codec.getInstance());
		encryptors.put(ProtocolVersion.V55, V55Codec.getInstance());
		// Both versions use a class named ResponseConverter from different packages, so the V55
		// one is written with its full name.
		decryptors.put(ProtocolVersion.V56, ResponseConverter.getInstance());
		decryptors.put(ProtocolVersion.V55,
				com.autonavi.aps.protocol.aps.impl.v55.converter.ResponseConverter.getInstance());
		AppMethodBeat.o(82329);
	}

	/** 构造函数 */
	public Encryptor() {
		AppMethodBeat.i(82322);
		AppMethodBeat.o(82322);
	}

	/**
	 * 设置加密秘钥
	 * @param authority Authority
	 */
	public final void setAuthority(Authority authority) {
		AppMethodBeat.i(82323);
		IpChange ipChange$ = Encryptor.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "-225083033")) {
			ipChange$.ipc$dispatch("-225083033", new Object[]{this, authority});
			AppMethodBeat.o(82323);
			return;
		}
		// Besides storing the authority, this wires both helpers with the static maps and the same
		// Authority; before this runs their map fields are still null.
		this.authority = authority;
		this.responseDecryptor.setAuthority(authority);
		this.requestEncryptor.setEncryptors(encryptors);
		this.requestEncryptor.setAuthority(authority);
		this.responseDecryptor.setDecryptors(decryptors);
		AppMethodBeat.o(82323);
	}

	/**
	 * 请求加密
	 * @param request ApsRequest
	 * @return 请求加密消息
	 */
	public final ApsMessage encodeRequest(ApsRequest request) {
		AppMethodBeat.i(82325);
		IpChange ipChange$ = Encryptor.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "939374104")) {
			ApsMessage message = (ApsMessage) ipChange$.ipc$dispatch("939374104", new Object[]{this, request});
			AppMethodBeat.o(82325);
			return message;
		}
		// The request's getRequestType picks the protocol, which builds a BaseRequest;
		// RequestEncryptor then picks its encoder by that BaseRequest's getErrorType, and the
		// result is cast to ApsMessage.
		ApsMessage message = (ApsMessage) encrypt(encryptors.get(request.getRequestType()).buildRequest(request));
		AppMethodBeat.o(82325);
		return message;
	}

	/**
	 * @param request BaseRequest
	 * @return 请求加密消息
	 * @see #encodeRequest(ApsRequest)
	 */
	private AuthorizedCodec encrypt(BaseRequest request) {
		AppMethodBeat.i(82326);
		IpChange ipChange$ = Encryptor.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "1050533244")) {
			AuthorizedCodec codec = (AuthorizedCodec) ipChange$.ipc$dispatch("1050533244", new Object[]{this, request});
			AppMethodBeat.o(82326);
			return codec;
		}
		// A null or versionless request comes back as an ApsMessage carrying an error ResultCode
		// rather than an exception.
		AuthorizedCodec codec = this.requestEncryptor.encrypt(request);
		AppMethodBeat.o(82326);
		return codec;
	}

	/**
	 * 解密请求结果
	 * @param tResponse VersionedCodec
	 * @return 响应信息实体
	 */
	public final ResponseModel decrypt(VersionedCodec tResponse) {
		AppMethodBeat.i(82328);
		IpChange ipChange$ = Encryptor.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "802978272")) {
			ResponseModel response = (ResponseModel) ipChange$.ipc$dispatch("802978272", new Object[]{this, tResponse});
			AppMethodBeat.o(82328);
			return response;
		}
		// A null message or an unregistered version comes back as an UnknownResponse with a state
		// set, not as an exception.
		ResponseModel response = responseDecryptor.decrypt(tResponse);
		AppMethodBeat.o(82328);
		return response;
	}
}
