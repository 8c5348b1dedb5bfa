/*
 * Holds one location result: coordinates, accuracy, an integer type, an address string and four
 * nested signal records, all filled in through setters. The nested records extend BaseInfo, which
 * carries the shared radio fields; RssiInfo adds one Integer, while SignalInfo, WifiInfo2 and
 * CellInfo2 add nothing and differ only in type. Every one of these types is Serializable and the
 * nested ones are static, so a serialized LocationInfo carries its records without any enclosing
 * instance. Each setter first offers the call to $ipChange when AndroidInstantRuntime.support
 * reports its key, returning without storing, and brackets its work with AppMethodBeat.i and o.
 */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public final class LocationInfo implements Serializable {
	/**
	 * Static, so it is never written with a serialized object. BaseInfo and RssiInfo each declare
	 * their own $ipChange, and the setters inherited from BaseInfo consult BaseInfo's, whichever
	 * subclass they are called on.
	 */
	private static transient IpChange $ipChange;
	/**
	 * The primitive fields default to 0 until set, so an unset latitude reads the same as a real
	 * 0.
	 */
	private double latitude;
	private double longitude;
	private double accuracy;
	private int type;
	private String address;
	/**
	 * Typed as RssiInfo, so only that subtype fits here, even though its siblings share BaseInfo's
	 * shape.
	 */
	private RssiInfo locationDetail;
	private CellInfo2 cellInfo;
	private SignalInfo signalInfo;
	private WifiInfo2 wifiInfo;

	/**
	 * On the dispatch path the double is boxed into the Object array. The stored value is neither
	 * rounded nor range-checked here, unlike in PositionInfo.
	 */
	public final void setLatitude(double latitude){
		AppMethodBeat.i(83273);
		if (AndroidInstantRuntime.support($ipChange, "1664417885")) {
			$ipChange.ipc$dispatch("1664417885", new Object[] { this, latitude });
			AppMethodBeat.o(83273);
			return;
		}
		this.latitude = latitude;
		AppMethodBeat.o(83273);
	}
	public final void setLongitude(double longitude){
		AppMethodBeat.i(83274);
		if (AndroidInstantRuntime.support($ipChange, "1665341406")) {
			$ipChange.ipc$dispatch("1665341406", new Object[] { this, longitude });
			AppMethodBeat.o(83274);
			return;
		}
		this.longitude = longitude;
		AppMethodBeat.o(83274);
	}
	public final void setAccuracy(double accuracy){
		AppMethodBeat.i(83275);
		if (AndroidInstantRuntime.support($ipChange, "1666264927")) {
			$ipChange.ipc$dispatch("1666264927", new Object[] { this, accuracy });
			AppMethodBeat.o(83275);
			return;
		}
		this.accuracy = accuracy;
		AppMethodBeat.o(83275);
	}
	public final void setAddress(String address){
		AppMethodBeat.i(83277);
		if (AndroidInstantRuntime.support($ipChange, "1762585483")) {
			$ipChange.ipc$dispatch("1762585483", new Object[] { this, address });
			AppMethodBeat.o(83277);
			return;
		}
		this.address = address;
		AppMethodBeat.o(83277);
	}
	public final void setLocationDetail(RssiInfo locationDetail){
		AppMethodBeat.i(83278);
		if (AndroidInstantRuntime.support($ipChange, "1928566644")) {
			$ipChange.ipc$dispatch("1928566644", new Object[] { this, locationDetail });
			AppMethodBeat.o(83278);
			return;
		}
		this.locationDetail = locationDetail;
		AppMethodBeat.o(83278);
	}
	public final void setSignalInfo(SignalInfo signalInfo){
		AppMethodBeat.i(83280);
		if (AndroidInstantRuntime.support($ipChange, "1928536853")) {
			$ipChange.ipc$dispatch("1928536853", new Object[] { this, signalInfo });
			AppMethodBeat.o(83280);
			return;
		}
		this.signalInfo = signalInfo;
		AppMethodBeat.o(83280);
	}
	public final void setCellInfo(CellInfo2 cell){
		AppMethodBeat.i(83282);
		if (AndroidInstantRuntime.support($ipChange, "1928507062")) {
			$ipChange.ipc$dispatch("1928507062", new Object[] { this, cell });
			AppMethodBeat.o(83282);
			return;
		}
		this.cellInfo = cell;
		AppMethodBeat.o(83282);
	}
	public final void setType(int type){
		AppMethodBeat.i(83283);
		if (AndroidInstantRuntime.support($ipChange, "1664422690")) {
			$ipChange.ipc$dispatch("1664422690", new Object[] { this, type });
			AppMethodBeat.o(83283);
			return;
		}
		this.type = type;
		AppMethodBeat.o(83283);
	}
	
	public final void setWifiInfo(WifiInfo2 wifiInfo) {
		AppMethodBeat.i(83284);
		if (AndroidInstantRuntime.support($ipChange, "1928447480")) {
			$ipChange.ipc$dispatch("1928447480", new Object[] { this, wifiInfo });
			AppMethodBeat.o(83284);
			return;
		}
		this.wifiInfo = wifiInfo;
		AppMethodBeat.o(83284);
	}
	public static final class RssiInfo extends BaseInfo implements Serializable {
		private static transient IpChange $ipChange;
		/**
		 * A boxed Integer that starts null, and null is stored as given, unlike the primitive
		 * fields of BaseInfo.
		 */
		private Integer value;

		public final void setValue(Integer value){
			AppMethodBeat.i(83272);
			if (AndroidInstantRuntime.support($ipChange, "-1727398347")) {
				$ipChange.ipc$dispatch("-1727398347", new Object[] { this, value });
				AppMethodBeat.o(83272);
				return;
			}
			this.value = value;
			AppMethodBeat.o(83272);
		}
		
	}
	/**
	 * Declares no members of its own; it only gives the signalInfo slot a distinct type.
	 */
	public static final class SignalInfo extends BaseInfo implements Serializable {
	}

	public static class BaseInfo implements Serializable {
		private static transient IpChange $ipChange;

		private String bssid;

		private String ssid;

		/**
		 * signalStrength and frequency are doubles and channel is an int, all 0 until set.
		 */
		private double signalStrength;

		private double frequency;

		private String capability;

		private int channel;

		/**
		 * The setters are final, so every subclass shares this exact behavior. Values are stored
		 * as given, with no null or range checks.
		 */
		public final void setBssid(String bssid){
			AppMethodBeat.i(83264);
			if (AndroidInstantRuntime.support($ipChange, "229338953")) {
				$ipChange.ipc$dispatch("229338953", new Object[] { this, bssid });
				AppMethodBeat.o(83264);
				return;
			}
			this.bssid = bssid;
			AppMethodBeat.o(83264);
		}

		public final void setSsid(String ssid){
			AppMethodBeat.i(83266);
			if (AndroidInstantRuntime.support($ipChange, "-1808717336")) {
				$ipChange.ipc$dispatch("-1808717336", new Object[] { this, ssid });
				AppMethodBeat.o(83266);
				return;
			}
			this.ssid = ssid;
			AppMethodBeat.o(83266);
		}

		public final void setCapability(String capability){
			AppMethodBeat.i(83269);
			if (AndroidInstantRuntime.support($ipChange, "448193671")) {
				$ipChange.ipc$dispatch("448193671", new Object[] { this, capability });
				AppMethodBeat.o(83269);
				return;
			}
			this.capability = capability;
			AppMethodBeat.o(83269);
		}

		public final void setSignalStrength(double signalStrength){
			AppMethodBeat.i(83267);
			if (AndroidInstantRuntime.support($ipChange, "932663519")) {
				$ipChange.ipc$dispatch("932663519", new Object[] { this, signalStrength });
				AppMethodBeat.o(83267);
				return;
			}
			this.signalStrength = signalStrength;
			AppMethodBeat.o(83267);
		}

		public final void setFrequency(double frequency){
			AppMethodBeat.i(83268);
			if (AndroidInstantRuntime.support($ipChange, "933587040")) {
				$ipChange.ipc$dispatch("933587040", new Object[] { this, frequency });
				AppMethodBeat.o(83268);
				return;
			}
			this.frequency = frequency;
			AppMethodBeat.o(83268);
		}

		public final void setChannel(int channel){
			AppMethodBeat.i(83270);
			if (AndroidInstantRuntime.support($ipChange, "932668324")) {
				$ipChange.ipc$dispatch("932668324", new Object[] { this, channel });
				AppMethodBeat.o(83270);
				return;
			}
			this.channel = channel;
			AppMethodBeat.o(83270);
		}

	}
	public static final class WifiInfo2 extends BaseInfo implements Serializable {

	}
	public static final class CellInfo2 extends BaseInfo implements Serializable {

	}
}
