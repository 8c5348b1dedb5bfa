package com.autonavi.aps.protocol.aps.common.constant;

/**
 * 基站字段常量
 */
public final class CellConstants {

	/** 基站数据时长上限（short 可表示的最大值） */
	public static final int MAX_CELL_AGE = Short.MAX_VALUE;
	/** 基站数据时长下限 */
	public static final int MIN_CELL_AGE = 0;

	private CellConstants() {
	}
}
