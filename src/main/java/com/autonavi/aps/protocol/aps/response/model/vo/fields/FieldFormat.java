package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 报文数据格式，其名称为请求参数"rt"的值
 */
public enum FieldFormat {
	XML("xml"),
	JSON("json"),
	BIN("bin"),
	PB("pb");

	private static transient IpChange $ipChange;
	private final String name;

	FieldFormat(String name) {
		this.name = name;
	}

	/**
	 * 根据名称获取格式，无法识别时为null
	 */
	public static FieldFormat fromName(String name) {
		if (AndroidInstantRuntime.support($ipChange, "-893541206")) {
			return (FieldFormat) $ipChange.ipc$dispatch("-893541206", new Object[] { name });
		}
		for (FieldFormat format : values()) {
			if (format.name.equalsIgnoreCase(name)) {
				return format;
			}
		}
		return null;
	}

	@Override
	public final String toString() {
		if (AndroidInstantRuntime.support($ipChange, "1591333895")) {
			return (String) $ipChange.ipc$dispatch("1591333895", new Object[] { this });
		}
		return this.name;
	}
}
