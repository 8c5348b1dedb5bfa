package com.amap.shiva.net;

/**
 * 请求结果：HTTP状态码、响应内容（失败时为错误信息）以及是否失败
 */
public final class HttpResult {
	public int code = 0;
	public String body = null;
	public boolean failed = false;
}
