package com.autonavi.aps.protocol.aps.common.response;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.authority.Authority;
import com.autonavi.aps.protocol.aps.common.base.VersionedCodec;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseModel;

/**
 * APS 响应转换器基类：解码响应报文，并把响应对象转换为结果实体
 */
public abstract class ApsBaseConverter extends AbstractResponseProcessor<ResponseModel, VersionedCodec>
		implements ResponseParser {

	private static transient IpChange $ipChange;

	/**
	 * 解密参数：认证信息
	 * @return Authority
	 */
	public final Authority getCodecParam() {
		IpChange ipChange$ = ApsBaseConverter.$ipChange;
		if (AndroidInstantRuntime.support(ipChange$, "-1903457622")) {
			return (Authority) ipChange$.ipc$dispatch("-1903457622", new Object[]{this});
		}
		return getAuthority();
	}
}
