/*
 * Holds six identifier strings, each starting empty, and joins them with commas in toString; only
 * mcc has a getter and setter here. Each method defers to $ipChange when
 * AndroidInstantRuntime.support reports its key, and wraps its body in AppMethodBeat.i and o.
 */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CellIdentity{
	private static transient IpChange $ipChange;
	private String mcc="";
	private String mnc="";
	private String lac="";
	private String cid="";
	private String sid="";
	private String nid="";
	public final String getMcc(){
		AppMethodBeat.i(83183);
		if (AndroidInstantRuntime.support($ipChange, "-1346239074")) {
			String s = (String)$ipChange.ipc$dispatch("-1346239074", new Object[] { this });
			AppMethodBeat.o(83183);
			return s;
		}

		String mcc = this.mcc;
		AppMethodBeat.o(83183);
		return mcc;
	}
	public final void setMcc(String mcc){
		AppMethodBeat.i(83184);
		if (AndroidInstantRuntime.support($ipChange, "-314623860")) {
			$ipChange.ipc$dispatch("-314623860", new Object[] { this, mcc });
			AppMethodBeat.o(83184);
			return;
		}

		// No null guard: setMcc(null) stores null, and toString then writes null as the first
		// item.
		this.mcc = mcc;
		AppMethodBeat.o(83184);
	}
	@Override
	public final String toString(){
		AppMethodBeat.i(83185);
		if (AndroidInstantRuntime.support($ipChange, "1591333893")) {
			String s = (String)$ipChange.ipc$dispatch("1591333893", new Object[] { this });
			AppMethodBeat.o(83185);
			return s;
		}

		
		// Five separators and no trailing comma: with the defaults the result is five commas
		// alone, and with mcc set to x it is x followed by five commas.
		String v = this.mcc + "," +
				this.mnc + "," +
				this.lac + "," +
				this.cid + "," +
				this.sid + "," +
				this.nid;

		AppMethodBeat.o(83185);
		return v ;
	}
	
}
