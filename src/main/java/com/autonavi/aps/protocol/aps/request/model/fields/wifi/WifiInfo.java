package com.autonavi.aps.protocol.aps.request.model.fields.wifi;

/**
 * 当前连接的WIFI
 */
public final class WifiInfo {
	private MacAddress mac;
	private int signal;
	private String ssid;
	private int channel;
	private boolean connected;
	private short status;

	public WifiInfo(MacAddress mac, int signal, String ssid, int channel, boolean connected, short status) {
		this.mac = mac;
		this.signal = signal;
		this.ssid = ssid;
		this.channel = channel;
		this.connected = connected;
		this.status = status;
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

	public final boolean isConnected() {
		return this.connected;
	}

	public final short getStatus() {
		return this.status;
	}
}
