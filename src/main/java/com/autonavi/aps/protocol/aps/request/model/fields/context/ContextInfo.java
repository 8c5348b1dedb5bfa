package com.autonavi.aps.protocol.aps.request.model.fields.context;

import java.util.ArrayList;

/**
 * 定位上下文：近期位置点列表
 */
public final class ContextInfo extends ArrayList<ContextInfo.ContextPoint> {

	/**
	 * 位置点的来源
	 */
	public enum PointType {
		GPS(1),
		NETWORK(2);

		private final Integer code;

		PointType(int code) {
			this.code = code;
		}

		public final Integer getCode() {
			return this.code;
		}
	}

	/**
	 * 一个位置点
	 */
	public static final class ContextPoint {
		private double longitude;
		private double latitude;
		private int accuracy;
		private PointType type;
		private int time;

		public ContextPoint(double longitude, double latitude, int accuracy, PointType type, int time) {
			this.longitude = longitude;
			this.latitude = latitude;
			this.accuracy = accuracy;
			this.type = type;
			this.time = time;
		}

		public final double getLongitude() {
			return this.longitude;
		}

		public final double getLatitude() {
			return this.latitude;
		}

		public final int getAccuracy() {
			return this.accuracy;
		}

		public final PointType getType() {
			return this.type;
		}

		public final int getTime() {
			return this.time;
		}
	}
}
