package com.amap.shiva.notifier;

/**
 * 检测回调
 */
public interface IGlViewHandler {
	/**
	 * 检测已启动
	 */
	void onStart();

	/**
	 * 检测已停止
	 * @param code 停止原因
	 */
	void onStop(int code);

	/**
	 * 发现威胁
	 * @param threat 威胁信息
	 */
	void onDraw(String threat);

	/**
	 * 上报时取当前位置
	 * @return 位置
	 */
	ShivaGeoPoint onGetLocation();

	/**
	 * 出错
	 * @param code 错误码（16：没有位置）
	 */
	void onError(int code);
}
