package com.amap.shiva.crypto;

import android.util.Base64;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 内置字符串解码工具：内置字符串以 Base64 保存，使用时还原为 UTF-8 文本
 */
public final class FileUtil2 {

	private FileUtil2() {
	}

	/**
	 * 还原内置字符串，空串或格式不对时返回空串
	 * @param encoded Base64 文本
	 * @return 文本
	 */
	public static String decodeString(String encoded) {
		AppMethodBeat.i(15901);
		String result = "";
		if (encoded != null && encoded.length() > 0) {
			try {
				result = new String(Base64.decode(encoded, Base64.DEFAULT), "utf-8");
			} catch (Exception e) {
				result = "";
			}
		}
		AppMethodBeat.o(15901);
		return result;
	}
}
