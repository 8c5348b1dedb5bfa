package com.amap.shiva.net;

/**
 * 异步请求回调
 */
public interface ResultCallback {
	/**
	 * 请求完成
	 * @param success 是否完成
	 * @param code HTTP状态码
	 * @param body 响应内容
	 */
	void onResult(boolean success, int code, String body);

	/**
	 * 请求失败
	 * @param message 错误信息
	 */
	void onError(String message);
}
