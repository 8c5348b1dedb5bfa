/*
 * A plain data holder for one accident report, made of an SDK version, app key, order id,
 * timestamp, ratio and a data string, that can be passed between Android components as a
 * Parcelable. Setters fill it in, writeToParcel flattens the six fields in a fixed order, and
 * CREATOR rebuilds an instance by reading them back in that same order through the Parcel
 * constructor.
 */
package com.amap.collisionDetection.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public final class AccidentReport implements Parcelable {

	private String sdkVersion;
	private String appKey;
	private String orderId;
	private long timestamp;
	private double ratio;
	private String data;

	/**
	 * Leaves every field at its Java default: the strings null and timestamp and ratio zero, until
	 * the setters run.
	 */
	public AccidentReport() {

	}

	public final String getSdkVersion() {
		return sdkVersion;
	}

	public final String getAppKey() {
		return appKey;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final double getRatio() {
		return ratio;
	}

	public final String getData() {
		return data;
	}

	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// The write order here must match the read order in the Parcel constructor exactly.
		// Swapping two strings would silently fill the wrong fields, and moving the long or the
		// double would misread every field after it.
		AppMethodBeat.i(103378);
		out.writeString(sdkVersion);
		out.writeString(appKey);
		out.writeString(orderId);
		out.writeLong(timestamp);
		out.writeDouble(ratio);
		out.writeString(data);
		AppMethodBeat.o(103378);
	}

	public AccidentReport(Parcel p) {
		AppMethodBeat.i(103377);
		sdkVersion = p.readString();
		appKey = p.readString();
		orderId = p.readString();

		timestamp = p.readLong();
		ratio = p.readDouble();
		data = p.readString();
		AppMethodBeat.o(103377);
	}

	public static final Creator<AccidentReport> CREATOR;

	static {
		AppMethodBeat.i(103379);
		// The anonymous Creator's createFromParcel and newArray, which the Parcel framework calls,
		// only forward to the typed helpers fromParcel and newReportArray.
		CREATOR = new Creator() {
			public AccidentReport fromParcel(Parcel p) {
				AppMethodBeat.i(103380);
				AccidentReport result = new AccidentReport(p);
				AppMethodBeat.o(103380);
				return result;
			}

			public AccidentReport[] newReportArray(int arg0) {
				return new AccidentReport[arg0];
			}

			@Override
			public final Object createFromParcel(Parcel p) {
				AppMethodBeat.i(103382);
				Object result = fromParcel(p);
				AppMethodBeat.o(103382);
				return result;
			}

			@Override
			public final Object[] newArray(int arg0) {
				AppMethodBeat.i(103381);
				Object[] result = newReportArray(arg0);
				AppMethodBeat.o(103381);
				return result;
			}
		};
		AppMethodBeat.o(103379);
	}

	public final void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public final void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final void setData(String data) {
		this.data = data;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setRatio(double ratio) {
		this.ratio = ratio;
	}
}
