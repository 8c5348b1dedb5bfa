package com.amap.shiva.factory;

import com.amap.shiva.IGlView;

/**
 * 检测引擎（native）入口
 */
public final class GlViewCreater {
	static {
		// 类加载时载入检测引擎；库不存在时首次使用本类会抛出 UnsatisfiedLinkError
		System.loadLibrary("shiva");
	}

	private GlViewCreater() {
	}

	/**
	 * 启动检测引擎，引擎发现的结果通过 view.display 回调
	 * @return 大于 0 表示成功
	 */
	public static native int startNativeDraw(IGlView view, String packageName, String cacheDir);

	/**
	 * 停止检测引擎
	 * @return 大于 0 表示成功
	 */
	public static native int stopNativeDraw();
}
