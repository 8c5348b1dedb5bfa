/*
 * Holds a latitude, a longitude and an integer radius, rounding both coordinates to seven decimal
 * places as they are set, and renders the three values as a "pos" JSON member in toString. Each
 * method yields to $ipChange when AndroidInstantRuntime.support reports its key, boxing primitives
 * on the way in and unboxing the result in the getters.
 */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;

public final class PositionInfo {
	private static transient IpChange $ipChange;
	private double latitude;
	private double longitude;
	private int radius;

	public final double getLatitude() {
		AppMethodBeat.i(83187);
		if (AndroidInstantRuntime.support($ipChange, "2105792113")) {
			double value = ((Double)$ipChange.ipc$dispatch("2105792113", new Object[] { this })).doubleValue();
			AppMethodBeat.o(83187);
			return value;
		}

		double latitude = this.latitude;
		AppMethodBeat.o(83187);
		return latitude;
	}

	public final double getLongitude() {
		AppMethodBeat.i(83188);
		if (AndroidInstantRuntime.support($ipChange, "2105821904")) {
			double value = ((Double)$ipChange.ipc$dispatch("2105821904", new Object[] { this })).doubleValue();
			AppMethodBeat.o(83188);
			return value;
		}

		double longitude = this.longitude;
		AppMethodBeat.o(83188);
		return longitude;
	}

	public final int getRadius() {
		AppMethodBeat.i(83189);
		if (AndroidInstantRuntime.support($ipChange, "2105851700")) {
			int value = ((Integer)$ipChange.ipc$dispatch("2105851700", new Object[] { this })).intValue();
			AppMethodBeat.o(83189);
			return value;
		}

		int radius = this.radius;
		AppMethodBeat.o(83189);
		return radius;
	}


	public final void setLatitude(double latitude){
		AppMethodBeat.i(83190);
		// Rounding below runs only when no dispatch entry exists for this key.
		if (AndroidInstantRuntime.support($ipChange, "855071259")) {
			$ipChange.ipc$dispatch("855071259", new Object[] { this, Double.valueOf(latitude) });
			AppMethodBeat.o(83190);
			return;
		}

		// BigDecimal.valueOf goes through Double.toString, so the rounding works on the shortest
		// decimal form. For example, 39.12345675 becomes 39.1234568, and -116.12345675 becomes
		// -116.1234568, since HALF_UP rounds ties away from zero. NaN or an infinity makes valueOf
		// throw NumberFormatException.
		BigDecimal bigDecimalLat = BigDecimal.valueOf(latitude);
		bigDecimalLat = bigDecimalLat.setScale(7, BigDecimal.ROUND_HALF_UP);

		this.latitude = bigDecimalLat.doubleValue();
		AppMethodBeat.o(83190);
	}
	
	public final void setLongitude(double longitude){
		AppMethodBeat.i(83191);
		if (AndroidInstantRuntime.support($ipChange, "855994780")) {
			$ipChange.ipc$dispatch("855994780", new Object[] { this, Double.valueOf(longitude) });
			AppMethodBeat.o(83191);
			return;
		}

		BigDecimal bigDecimalLon = BigDecimal.valueOf(longitude);
		bigDecimalLon = bigDecimalLon.setScale(7, BigDecimal.ROUND_HALF_UP);

		this.longitude = bigDecimalLon.doubleValue();
		AppMethodBeat.o(83191);
	}
	
	public final void setRadius(int radius){
		AppMethodBeat.i(83192);
		if (AndroidInstantRuntime.support($ipChange, "855076064")) {
			$ipChange.ipc$dispatch("855076064", new Object[] { this, Integer.valueOf(radius) });
			AppMethodBeat.o(83192);
			return;
		}
		// Stored as given with no range check, so a negative radius is kept.
		this.radius = radius;
		AppMethodBeat.o(83192);
	}

	@Override
	public final String toString(){
		AppMethodBeat.i(83193);
		if (AndroidInstantRuntime.support($ipChange, "1942133830")) {
			String s = (String)$ipChange.ipc$dispatch("1942133830", new Object[] { this });
			AppMethodBeat.o(83193);
			return s;
		}

		// Builds a member fragment, not a whole JSON object: longitude 116.5, latitude 39.9 and
		// radius 30 give "pos":{"lon":116.5,"lat":39.9,"radius":30}. Doubles print in
		// Double.toString form, so 0.0000001 appears as 1.0E-7.
		String lon = "\"lon\":" + this.longitude;
		String lat = ",\"lat\":" + this.latitude;
		String radius = ",\"radius\":" + this.radius;
		String position = "\"pos\":{" + lon + lat + radius + "}";

		AppMethodBeat.o(83193);
		return position;
	}
}
