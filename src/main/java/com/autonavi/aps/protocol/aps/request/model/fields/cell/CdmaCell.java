/*
 * Holds one cell record: mcc, sid, nid, bid, lon and lat as ints, a signal byte and a cell age
 * kept as a short. Each getter and setter reads or writes one field directly, except that
 * setCellAge clamps its argument and getCellAge converts the stored short through UnsignedUtil.
 * getType returns the constant 2, which ApiCellList.MainCdmaCell passes on through the CellStatus
 * interface. Every method is wrapped in AppMethodBeat.i and AppMethodBeat.o calls, and may be
 * handed to the $ipChange patch object through ipc$dispatch instead of running its own body.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.cell;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.codec2.UnsignedUtil;
import com.autonavi.aps.protocol.aps.common.constant.CellConstants;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The class is not final, and neither are getType and toString, so subclasses such as
 * ApiCellList.MainCdmaCell can override them; every getter and setter is final and cannot be
 * replaced.
 */
public class CdmaCell {
    private static transient IpChange $ipChange;
    /**
     * Defaults on a fresh object: every int field is 0 except mcc, which is 65535; signal is 99
     * and cellAge is 0. No constructor changes them.
     */
    private short cellAge = 0;
    private int bid = 0;
    private int nid = 0;
    private int lon = 0;
    private int sid = 0;
    private byte signal = 99;
    private int mcc = 65535;
    private int lat = 0;

    /**
     * The setters for mcc, sid, nid, bid, lon and lat store the argument with no range check, so
     * negative or large values pass through unchanged.
     */
    public final void setMcc(int i) {
        AppMethodBeat.i(82589);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325182177")) {
            ipChange.ipc$dispatch("-1325182177", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(82589);
            return;
        }
        this.mcc = i;
        AppMethodBeat.o(82589);
    }

    public final void setSid(int i) {
        AppMethodBeat.i(82592);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1324258656")) {
            ipChange.ipc$dispatch("-1324258656", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(82592);
            return;
        }
        this.sid = i;
        AppMethodBeat.o(82592);
    }

    /**
     * The int getters return the stored fields as they are; mcc reads 65535 until setMcc runs.
     */
    public final int getMcc() {
        AppMethodBeat.i(82587);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035520789")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("2035520789", new Object[]{this})).intValue();
            AppMethodBeat.o(82587);
            return intValue;
        }
        int i = this.mcc;
        AppMethodBeat.o(82587);
        return i;
    }

    public final int getSid() {
        AppMethodBeat.i(82591);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035550580")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("2035550580", new Object[]{this})).intValue();
            AppMethodBeat.o(82591);
            return intValue;
        }
        int i = this.sid;
        AppMethodBeat.o(82591);
        return i;
    }

    public final int getNid() {
        AppMethodBeat.i(82593);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035580371")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("2035580371", new Object[]{this})).intValue();
            AppMethodBeat.o(82593);
            return intValue;
        }
        int i = this.nid;
        AppMethodBeat.o(82593);
        return i;
    }

    public final int getBid() {
        AppMethodBeat.i(82595);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035610162")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("2035610162", new Object[]{this})).intValue();
            AppMethodBeat.o(82595);
            return intValue;
        }
        int i = this.bid;
        AppMethodBeat.o(82595);
        return i;
    }

    public final int getLon() {
        AppMethodBeat.i(82597);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035639953")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("2035639953", new Object[]{this})).intValue();
            AppMethodBeat.o(82597);
            return intValue;
        }
        int i = this.lon;
        AppMethodBeat.o(82597);
        return i;
    }

    public final int getLat() {
        AppMethodBeat.i(82599);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035669744")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("2035669744", new Object[]{this})).intValue();
            AppMethodBeat.o(82599);
            return intValue;
        }
        int i = this.lat;
        AppMethodBeat.o(82599);
        return i;
    }

    /**
     * Returned as the signed byte that setSignal stored, so negative bytes come back unchanged.
     */
    public final byte getSignal() {
        AppMethodBeat.i(82602);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035699528")) {
            byte byteValue = ((Byte) ipChange.ipc$dispatch("2035699528", new Object[]{this})).byteValue();
            AppMethodBeat.o(82602);
            return byteValue;
        }
        byte b = this.signal;
        AppMethodBeat.o(82602);
        return b;
    }

    public final int getCellAge() {
        AppMethodBeat.i(82604);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035729326")) {
            int intValue = ((Integer) ipChange.ipc$dispatch("2035729326", new Object[]{this})).intValue();
            AppMethodBeat.o(82604);
            return intValue;
        }
        // Unlike the other getters, this one does not return the field directly. The short is
        // passed through UnsignedUtil.toUnsignedShort and that int is returned, so what a caller
        // reads depends on both this helper and the clamp in setCellAge.
        int unsignedShort = UnsignedUtil.toUnsignedShort(this.cellAge);
        AppMethodBeat.o(82604);
        return unsignedShort;
    }

    public final void setNid(int i) {
        AppMethodBeat.i(82594);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1323335135")) {
            ipChange.ipc$dispatch("-1323335135", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(82594);
            return;
        }
        this.nid = i;
        AppMethodBeat.o(82594);
    }

    public final void setBid(int i) {
        AppMethodBeat.i(82596);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1322411614")) {
            ipChange.ipc$dispatch("-1322411614", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(82596);
            return;
        }
        this.bid = i;
        AppMethodBeat.o(82596);
    }

    public final void setLon(int i) {
        AppMethodBeat.i(82598);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1321488093")) {
            ipChange.ipc$dispatch("-1321488093", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(82598);
            return;
        }
        this.lon = i;
        AppMethodBeat.o(82598);
    }

    public final void setLat(int i) {
        AppMethodBeat.i(82601);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1320564572")) {
            ipChange.ipc$dispatch("-1320564572", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(82601);
            return;
        }
        this.lat = i;
        AppMethodBeat.o(82601);
    }

    /**
     * Takes an int but keeps only a short; getCellAge later returns the clamped value after the
     * cast and the UnsignedUtil conversion.
     */
    public final void setCellAge(int i) {
        AppMethodBeat.i(82605);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1319641051")) {
            ipChange.ipc$dispatch("-1319641051", new Object[]{this, Integer.valueOf(i)});
            AppMethodBeat.o(82605);
            return;
        }
        // clamp into the allowed range before storing as a short
        if (i > CellConstants.MAX_CELL_AGE) {
            i = CellConstants.MAX_CELL_AGE;
        }
        // The upper bound is checked first, then the lower bound in this expression. An input
        // between the two bounds is stored unchanged, one above MAX_CELL_AGE becomes MAX_CELL_AGE,
        // and one below MIN_CELL_AGE becomes MIN_CELL_AGE.
        this.cellAge = (short) (i < CellConstants.MIN_CELL_AGE ? CellConstants.MIN_CELL_AGE : i);
        AppMethodBeat.o(82605);
    }

    /**
     * Stores the byte as given, with no bounds; the default of 99 stays until this is called.
     */
    public final void setSignal(byte b) {
        AppMethodBeat.i(82603);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325188904")) {
            ipChange.ipc$dispatch("-1325188904", new Object[]{this, Byte.valueOf(b)});
            AppMethodBeat.o(82603);
            return;
        }
        this.signal = b;
        AppMethodBeat.o(82603);
    }

    @Override
    public String toString() {
        AppMethodBeat.i(82609);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1005183193")) {
            String str = (String) ipChange.ipc$dispatch("-1005183193", new Object[]{this});
            AppMethodBeat.o(82609);
            return str;
        }
        // Prints the fields in a fixed order, so a fresh object gives CdmaCell{mcc=65535, sid=0,
        // nid=0, bid=0, lon=0, lat=0, signal=99, cellAge=0}. cellAge is appended as the stored
        // short, not through getCellAge.
        StringBuilder sb = new StringBuilder("CdmaCell{mcc=");
        sb.append(this.mcc);
        sb.append(", sid=");
        sb.append(this.sid);
        sb.append(", nid=");
        sb.append(this.nid);
        sb.append(", bid=");
        sb.append(this.bid);
        sb.append(", lon=");
        sb.append(this.lon);
        sb.append(", lat=");
        sb.append(this.lat);
        sb.append(", signal=");
        sb.append(this.signal);
        sb.append(", cellAge=");
        sb.append(this.cellAge);
        sb.append("}");
        String sb2 = sb.toString();
        AppMethodBeat.o(82609);
        return sb2;
    }

    public byte getType() {
        AppMethodBeat.i(82607);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035490991")) {
            byte byteValue = ((Byte) ipChange.ipc$dispatch("2035490991", new Object[]{this})).byteValue();
            AppMethodBeat.o(82607);
            return byteValue;
        }
        // On the local path the result is 2 whatever the field values are; only the patch branch
        // above can return a different byte.
        byte b = 2;
        AppMethodBeat.o(82607);
        return b;
    }
}
