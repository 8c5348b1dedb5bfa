package com.amap.shiva.factory;

/**
 * 检测引擎（native）版本
 */
public final class GlObjectCreater {
	static {
		System.loadLibrary("shiva");
	}

	private GlObjectCreater() {
	}

	public static native String getVersion();
}
