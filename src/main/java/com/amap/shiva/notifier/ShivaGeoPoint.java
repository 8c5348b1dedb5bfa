package com.amap.shiva.notifier;

/**
 * 位置（经纬度文本），上报时附带
 */
public class ShivaGeoPoint {
	public String lng = "";
	public String lat = "";

	public ShivaGeoPoint() {
	}

	public ShivaGeoPoint(String lng, String lat) {
		this.lng = lng == null ? "" : lng;
		this.lat = lat == null ? "" : lat;
	}
}
