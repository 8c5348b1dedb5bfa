package com.autonavi.aps.protocol.aps.common.codec;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.base.VersionedCodec;
import com.autonavi.aps.protocol.aps.common.enums.ProtocolVersion;
import com.autonavi.aps.protocol.aps.common.enums.ResultCode;
import com.autonavi.aps.protocol.aps.common.response.ApsBaseConverter;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseModel;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

/**
 * APS响应解密器
 */
public final class ResponseDecryptor {

	private static transient IpChange $ipChange;
	private Map<ProtocolVersion, ApsBaseConverter> decryptors;
	private Authority authority;

	/**
	 * 设置加密秘钥
	 * @param authority Authority
	 */
	public final void setAuthority(Authority authority) {
		AppMethodBeat.i(81509);
		IpChange ipChange$ = ResponseDecryptor.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "1015349653")) {
			ipChange$.ipc$dispatch("1015349653", new Object[]{this, authority});
			AppMethodBeat.o(81509);
			return;
		}
		this.authority = authority;
		AppMethodBeat.o(81509);
	}

	/**
	 * 设置响应解密器
	 * @param decryptors Map<ProtocolVersion, ApsBaseConverter>
	 */
	public final void setDecryptors(Map<ProtocolVersion, ApsBaseConverter> decryptors) {
		AppMethodBeat.i(81511);
		IpChange ipChange$ = ResponseDecryptor.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "-1803802877")) {
			ipChange$.ipc$dispatch("-1803802877", new Object[]{this, decryptors});
			AppMethodBeat.o(81511);
			return;
		}
		this.decryptors = decryptors;
		AppMethodBeat.o(81511);
	}

	/**
	 * 解密数据
	 * @param dataResult VersionedCodec
	 * @return 响应数据实体
	 */
	public final ResponseModel decrypt(VersionedCodec dataResult) {
		AppMethodBeat.i(81514);
		IpChange ipChange$ = ResponseDecryptor.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "1566102386")) {
			ResponseModel dispatched = (ResponseModel) ipChange$
					.ipc$dispatch("1566102386", new Object[]{this, dataResult});
			AppMethodBeat.o(81514);
			return dispatched;
		}
		// A null message, a null version or a version with no decryptor returns UnknownResponse
		// with REQ_DEC_MSG_IS_NULL instead of throwing.
		if (dataResult == null || dataResult.getVersion() == null
				|| decryptors.get(dataResult.getVersion()) == null) {
			ResponseModel.UnknownResponse nullObjectResponse = ResponseModel.UnknownResponse.getInstance();
			nullObjectResponse.setState(ResultCode.REQ_DEC_MSG_IS_NULL);
			AppMethodBeat.o(81514);
			return nullObjectResponse;
		}
		// The version is a key in decryptors here, as in V56 or V55. The converter then receives
		// this decryptor's authority before convert.
		ApsBaseConverter converter = decryptors.get(dataResult.getVersion());
		converter.setAuthority(this.authority);
		ResponseModel responseConverter = (ResponseModel) converter.decode(dataResult);
		// keep the request's version when the converter did not set a valid one
		if (responseConverter.getErrorType() == null
				|| responseConverter.getErrorType() == ProtocolVersion.INVALID) {
			responseConverter.setErrorType(dataResult.getVersion());
		}
		AppMethodBeat.o(81514);
		return responseConverter;
	}
}
