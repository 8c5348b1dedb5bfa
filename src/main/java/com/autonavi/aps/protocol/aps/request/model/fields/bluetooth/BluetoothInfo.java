package com.autonavi.aps.protocol.aps.request.model.fields.bluetooth;

import java.util.ArrayList;

/**
 * 扫描到的蓝牙设备列表
 */
public final class BluetoothInfo extends ArrayList<BluetoothInfo.BluetoothDevice> {

	/**
	 * 一个蓝牙设备的扫描结果
	 */
	public static final class BluetoothDevice {
		public String mac;
		public String name;
		public int rssi;
		public int txPower;
		public int major;
		public int minor;
		public int deviceClass;
		public String uuid;
		public int bondState;
		public int scanTime;
		public int manufacturerId;
		public int advertiseFlags;

		public final String getMac() {
			return this.mac;
		}

		public final String getName() {
			return this.name;
		}

		public final int getRssi() {
			return this.rssi;
		}

		public final int getTxPower() {
			return this.txPower;
		}

		public final int getMajor() {
			return this.major;
		}

		public final int getMinor() {
			return this.minor;
		}

		public final int getDeviceClass() {
			return this.deviceClass;
		}

		public final String getUuid() {
			return this.uuid;
		}

		public final int getBondState() {
			return this.bondState;
		}

		/**
		 * <p>扫描时刻距今时长.</p>
		 */
		public final int getScanTime() {
			return this.scanTime;
		}

		public final int getManufacturerId() {
			return this.manufacturerId;
		}

		public final int getAdvertiseFlags() {
			return this.advertiseFlags;
		}
	}
}
