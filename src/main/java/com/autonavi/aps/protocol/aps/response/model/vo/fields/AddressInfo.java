/*
 * Holds the parts of an address as separate strings, plus an optional AddressDetail and a list of
 * CellIdentity entries, and flattens them into one comma-separated line in toString. Every method
 * first passes $ipChange and its own key to AndroidInstantRuntime.support. When that returns true,
 * the method hands this (and the argument, for setters) to ipc$dispatch, returns that result and
 * skips its own body. Each method also brackets its work with AppMethodBeat.i and AppMethodBeat.o
 * under one id, and both return paths call o before leaving.
 */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;

public final class AddressInfo {
	/**
	 * Static and shared by every instance; when support reports no entry for a method's key, that
	 * method runs its own body.
	 */
	private static transient IpChange $ipChange;
	/**
	 * These start as null. The setters for province, city, district, road, number, poi and area
	 * store an empty string in place of a null argument, so those read back non-null once set.
	 * Nothing in this class assigns street, so toString prints it as null.
	 */
	private String province = null;
	private String city = null;
	private String district = null;
	private String street = null;
	private String road = null;
	private String number = null;
	private String poi = null;
	private String area = null;

	private AddressDetail detail = null;
	/**
	 * Kept by reference: setPois stores the caller's list and getPois returns that same object, so
	 * changes made through either side show up in toString.
	 */
	private ArrayList<CellIdentity> pois = null;
	
	/**
	 * address is never assigned in this class and prints as null. zipCode goes through a
	 * null-to-empty setter, while type and source keep null as given.
	 */
	private String address = null;
	private String zipCode = null;
	private String type = null;
	private String source = null;



	/**
	 * The getters share one shape: a dispatched value wins when support is true; otherwise the
	 * field is copied to a local so AppMethodBeat.o can run before the return.
	 */
	public final String getProvince() {
		AppMethodBeat.i(83221);
		if (AndroidInstantRuntime.support($ipChange, "-1480252580")) {
			String s = (String)$ipChange.ipc$dispatch("-1480252580", new Object[] { this });
			AppMethodBeat.o(83221);
			return s;
		}

		String province = this.province;
		AppMethodBeat.o(83221);
		return province;
	}

	public final String getCity() {
		AppMethodBeat.i(83224);
		if (AndroidInstantRuntime.support($ipChange, "-1268901667")) {
			String s = (String)$ipChange.ipc$dispatch("-1268901667", new Object[] { this });
			AppMethodBeat.o(83224);
			return s;
		}

		String city = this.city;
		AppMethodBeat.o(83224);
		return city;
	}

	public final String getRoad() {
		AppMethodBeat.i(83226);
		if (AndroidInstantRuntime.support($ipChange, "-1057550754")) {
			String s = (String)$ipChange.ipc$dispatch("-1057550754", new Object[] { this });
			AppMethodBeat.o(83226);
			return s;
		}

		String road = this.road;
		AppMethodBeat.o(83226);
		return road;
	}

	public final String getPoi() {
		AppMethodBeat.i(83228);
		if (AndroidInstantRuntime.support($ipChange, "-846199841")) {
			String s = (String)$ipChange.ipc$dispatch("-846199841", new Object[] { this });
			AppMethodBeat.o(83228);
			return s;
		}

		String poi = this.poi;
		AppMethodBeat.o(83228);
		return poi;
	}

	public final String getNumber() {
		AppMethodBeat.i(83230);
		if (AndroidInstantRuntime.support($ipChange, "-634848928")) {
			String s = (String)$ipChange.ipc$dispatch("-634848928", new Object[] { this });
			AppMethodBeat.o(83230);
			return s;
		}

		String number = this.number;
		AppMethodBeat.o(83230);
		return number;
	}

	public final String getDistrict() {
		AppMethodBeat.i(83232);
		if (AndroidInstantRuntime.support($ipChange, "-423498015")) {
			String s = (String)$ipChange.ipc$dispatch("-423498015", new Object[] { this });
			AppMethodBeat.o(83232);
			return s;
		}

		String district = this.district;
		AppMethodBeat.o(83232);
		return district;
	}

	public final String getArea() {
		AppMethodBeat.i(83234);
		if (AndroidInstantRuntime.support($ipChange, "-212147102")) {
			String s = (String)$ipChange.ipc$dispatch("-212147102", new Object[] { this });
			AppMethodBeat.o(83234);
			return s;
		}

		String area = this.area;
		AppMethodBeat.o(83234);
		return area;
	}

	/**
	 * Returns the stored AddressDetail itself, which is null if setDetail was never called or was
	 * given null.
	 */
	public final AddressDetail getDetail() {
		AppMethodBeat.i(83237);
		if (AndroidInstantRuntime.support($ipChange, "-58540183")) {
			AddressDetail result = (AddressDetail)$ipChange.ipc$dispatch("-58540183", new Object[] { this });
			AppMethodBeat.o(83237);
			return result;
		}

		AddressDetail detail = this.detail;
		AppMethodBeat.o(83237);
		return detail;
	}

	public final ArrayList<CellIdentity> getPois() {
		AppMethodBeat.i(83239);
		if (AndroidInstantRuntime.support($ipChange, "-188030314")) {
			ArrayList list = (ArrayList)$ipChange.ipc$dispatch("-188030314", new Object[] { this });
			AppMethodBeat.o(83239);
			return list;
		}

		ArrayList<CellIdentity> pois = this.pois;
		AppMethodBeat.o(83239);
		return pois;
	}

	public final String getZipCode() {
		AppMethodBeat.i(83241);
		if (AndroidInstantRuntime.support($ipChange, "421905637")) {
			String s = (String)$ipChange.ipc$dispatch("421905637", new Object[] { this });
			AppMethodBeat.o(83241);
			return s;
		}

		String zipCode = this.zipCode;
		AppMethodBeat.o(83241);
		return zipCode;
	}

	public final String getType() {
		AppMethodBeat.i(83243);
		if (AndroidInstantRuntime.support($ipChange, "633256550")) {
			String s = (String)$ipChange.ipc$dispatch("633256550", new Object[] { this });
			AppMethodBeat.o(83243);
			return s;
		}

		String type = this.type;
		AppMethodBeat.o(83243);
		return type;
	}

	public final String getSource() {
		AppMethodBeat.i(83245);
		if (AndroidInstantRuntime.support($ipChange, "844607463")) {
			String s = (String)$ipChange.ipc$dispatch("844607463", new Object[] { this });
			AppMethodBeat.o(83245);
			return s;
		}

		String source = this.source;
		AppMethodBeat.o(83245);
		return source;
	}


	@Override
	public final String toString(){
		AppMethodBeat.i(83247);
		if (AndroidInstantRuntime.support($ipChange, "-2002033529")) {
			String s = (String)$ipChange.ipc$dispatch("-2002033529", new Object[] { this });
			AppMethodBeat.o(83247);
			return s;
		}

		// The twelve string fields go out in this fixed order, each followed by a comma;
		// StringBuilder.append writes a null String as the letters null, so unset fields show as
		// null rather than as empty.
		StringBuilder builder = new StringBuilder();
		builder.append(province).append(',');
		builder.append(city).append(',');
		builder.append(district).append(',');
		builder.append(street).append(',');
		builder.append(road).append(',');
		builder.append(number).append(',');
		builder.append(poi).append(',');
		builder.append(area).append(',');
		builder.append(address).append(',');
		builder.append(zipCode).append(',');
		builder.append(type).append(',');
		builder.append(source).append(',');
		
		// A missing detail becomes an empty segment, leaving two commas in a row.
		builder.append(detail == null ? "" : detail.toString()).append(',');
		
		// A null list ends the text with null and no trailing comma, while an empty list adds
		// nothing after detail's comma. With nothing set, the result is null followed by a comma
		// twelve times, then one more comma, then null.
		if(pois == null){
			builder.append("null");
		}else{
			// The loop variable poi hides the field of the same name inside this loop. A null
			// element makes poi.toString() throw NullPointerException.
			for(CellIdentity poi : pois){
				builder.append(poi.toString()).append(',');
			}
		}
		String result = builder.toString();
		AppMethodBeat.o(83247);
		return result;
	}

	/**
	 * Setters follow the getters' shape, and the dispatch branch returns without touching the
	 * field. Here a null argument is stored as an empty string, so getProvince afterwards returns
	 * an empty string rather than null.
	 */
	public final void setProvince(String province) {
		AppMethodBeat.i(83223);
		if (AndroidInstantRuntime.support($ipChange, "-174075250")) {
			$ipChange.ipc$dispatch("-174075250", new Object[] { this, province });
			AppMethodBeat.o(83223);
			return;
		}

		this.province = province == null ? "" : province;
		AppMethodBeat.o(83223);
	}

	public final void setCity(String city) {
		AppMethodBeat.i(83225);
		if (AndroidInstantRuntime.support($ipChange, "2082835757")) {
			$ipChange.ipc$dispatch("2082835757", new Object[] { this, city });
			AppMethodBeat.o(83225);
			return;
		}

		this.city = city == null ? "" : city;
		AppMethodBeat.o(83225);
	}

	public final void setRoad(String road) {
		AppMethodBeat.i(83227);
		if (AndroidInstantRuntime.support($ipChange, "44779468")) {
			$ipChange.ipc$dispatch("44779468", new Object[] { this, road });
			AppMethodBeat.o(83227);
			return;
		}

		this.road = road == null ? "" : road;
		AppMethodBeat.o(83227);
	}

	public final void setPoi(String poi) {
		AppMethodBeat.i(83229);
		if (AndroidInstantRuntime.support($ipChange, "-1993276821")) {
			$ipChange.ipc$dispatch("-1993276821", new Object[] { this, poi });
			AppMethodBeat.o(83229);
			return;
		}

		this.poi = poi == null ? "" : poi;
		AppMethodBeat.o(83229);
	}

	public final void setNumber(String number) {
		AppMethodBeat.i(83231);
		if (AndroidInstantRuntime.support($ipChange, "263634186")) {
			$ipChange.ipc$dispatch("263634186", new Object[] { this, number });
			AppMethodBeat.o(83231);
			return;
		}

		this.number = number == null ? "" : number;
		AppMethodBeat.o(83231);
	}

	public final void setDistrict(String district) {
		AppMethodBeat.i(83233);
		if (AndroidInstantRuntime.support($ipChange, "-1774422103")) {
			$ipChange.ipc$dispatch("-1774422103", new Object[] { this, district });
			AppMethodBeat.o(83233);
			return;
		}

		this.district = district == null ? "" : district;
		AppMethodBeat.o(83233);
	}

	public final void setArea(String area) {
		AppMethodBeat.i(83235);
		if (AndroidInstantRuntime.support($ipChange, "482488904")) {
			$ipChange.ipc$dispatch("482488904", new Object[] { this, area });
			AppMethodBeat.o(83235);
			return;
		}

		this.area = area == null ? "" : area;
		AppMethodBeat.o(83235);
	}

	public final void setZipCode(String zipCode) {
		AppMethodBeat.i(83242);
		if (AndroidInstantRuntime.support($ipChange, "-1555567385")) {
			$ipChange.ipc$dispatch("-1555567385", new Object[] { this, zipCode });
			AppMethodBeat.o(83242);
			return;
		}

		this.zipCode = zipCode == null ? "" : zipCode;
		AppMethodBeat.o(83242);
	}

	/**
	 * Unlike the setters above, setType and setSource store their argument as given, so null stays
	 * null and toString prints null for it.
	 */
	public final void setType(String type) {
		AppMethodBeat.i(83244);
		if (AndroidInstantRuntime.support($ipChange, "701343622")) {
			$ipChange.ipc$dispatch("701343622", new Object[] { this, type });
			AppMethodBeat.o(83244);
			return;
		}

		this.type = type;
		AppMethodBeat.o(83244);
	}

	public final void setSource(String source) {
		AppMethodBeat.i(83246);
		if (AndroidInstantRuntime.support($ipChange, "-1336712667")) {
			$ipChange.ipc$dispatch("-1336712667", new Object[] { this, source });
			AppMethodBeat.o(83246);
			return;
		}

		this.source = source;
		AppMethodBeat.o(83246);
	}

	/**
	 * Stored as given; null here makes toString write an empty segment in detail's place.
	 */
	public final void setDetail(AddressDetail detail) {
		AppMethodBeat.i(83238);
		if (AndroidInstantRuntime.support($ipChange, "1752201364")) {
			$ipChange.ipc$dispatch("1752201364", new Object[] { this, detail });
			AppMethodBeat.o(83238);
			return;
		}

		this.detail = detail;
		AppMethodBeat.o(83238);
	}

	public final void setPois(ArrayList<CellIdentity> pois) {
		AppMethodBeat.i(83240);
		if (AndroidInstantRuntime.support($ipChange, "-1406530970")) {
			$ipChange.ipc$dispatch("-1406530970", new Object[] { this, pois });
			AppMethodBeat.o(83240);
			return;
		}

		this.pois = pois;
		AppMethodBeat.o(83240);
	}

}
