package com.autonavi.aps.protocol.aps.request.model.fields.wifi;

import java.util.ArrayList;

/**
 * 扫描到的WIFI列表
 */
public final class WifiFilter extends ArrayList<WifiFilter.WifiItem> {

	/**
	 * 一条WIFI扫描结果
	 */
	public static final class WifiItem {
		private MacAddress mac;
		private int signal;
		private String ssid;
		private int channel;
		private int age;

		public WifiItem(MacAddress mac, int signal, String ssid, int channel, int age) {
			this.mac = mac;
			this.signal = signal;
			this.ssid = ssid;
			this.channel = channel;
			this.age = age;
		}

		public final MacAddress getMac() {
			return this.mac;
		}

		public final int getSignal() {
			return this.signal;
		}

		public final String getSsid() {
			return this.ssid;
		}

		public final int getChannel() {
			return this.channel;
		}

		/**
		 * <p>扫描结果距今时长.</p>
		 */
		public final int getAge() {
			return this.age;
		}
	}
}
