package com.autonavi.aps.protocol.aps.common.response;

import com.autonavi.aps.protocol.aps.common.base.BaseCodec;
import com.autonavi.aps.protocol.aps.response.model.vo.ResponseBase;

/**
 * 响应处理器
 * @param <V> 响应对象类型
 * @param <M> 报文类型
 */
public interface ResponseProcessor<V extends ResponseBase, M extends BaseCodec> {

	/**
	 * 解码响应报文
	 * @param message 响应报文
	 * @return 响应对象
	 */
	ApsResponseBase decode(ApsRequestParams message);

	/**
	 * 响应对象转为报文（响应方向不使用时返回null）
	 * @param response 响应对象
	 * @return 报文
	 */
	ApsRequestParams convertCell(ApsResponseBase response);
}
