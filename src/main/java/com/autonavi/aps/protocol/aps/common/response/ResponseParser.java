package com.autonavi.aps.protocol.aps.common.response;

import com.autonavi.aps.protocol.aps.response.model.vo.ResponseModel;

/**
 * 响应解析器：把解密后的响应对象转换为结果实体
 */
public interface ResponseParser {

	/**
	 * 转换响应对象
	 * @param response 响应对象
	 * @return 结果实体
	 */
	com.autonavi.aps.protocol.aps.response.model.core.ResponseModel parse(ResponseModel response);
}
