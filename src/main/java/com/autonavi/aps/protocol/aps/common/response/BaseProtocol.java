package com.autonavi.aps.protocol.aps.common.response;

import com.autonavi.aps.protocol.aps.common.base.AuthorizedCodec;
import com.autonavi.aps.protocol.aps.request.model.base.BaseRequest;
import com.autonavi.aps.protocol.aps.request.model.payload.ApsRequest;

/**
 * APS 协议编解码器基类（每个协议版本一个实现）
 */
public abstract class BaseProtocol extends AuthorizedCodec {

	/**
	 * 请求对象编码为报文
	 * @param request 请求对象
	 * @return 报文
	 */
	public abstract ApsRequestParams encode(ApsResponseBase request);

	/**
	 * 报文解码为请求对象
	 * @param message 报文
	 * @return 请求对象
	 */
	public abstract ApsResponseBase decode(ApsRequestParams message);

	/**
	 * 由请求参数组装本版本的请求对象
	 * @param request 请求参数
	 * @return 请求对象
	 */
	public abstract BaseRequest buildRequest(ApsRequest request);
}
