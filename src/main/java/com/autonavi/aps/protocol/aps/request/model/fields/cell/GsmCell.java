/*
 * Holds one GSM cell record: mcc, mnc, lac, cellId, signal and cell age, kept in private fields
 * with defaults, set and read through one-letter methods, and printed by toString. Each method
 * first offers its call to the static $ipChange hook through AndroidInstantRuntime.support under
 * its own key. If the hook accepts, ipc$dispatch receives this and any argument, and the method's
 * own body is skipped. Only the cell-age setter h(int) alters its input, clamping it into the
 * CellConstants bounds before narrowing it to short. getType returns tag 1.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.cell;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.constant.CellConstants;
import com.autonavi.aps.protocol.aps.common.codec2.UnsignedUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * gsm基站
 */
public class GsmCell {
    /**
     * Static and shared by every GsmCell, so one hook affects all instances.
     */
    private static transient IpChange $ipChange;
    /**
     * mcc and mnc start at 65535, and lac and cellId start at 0. Each getter returns these
     * unchanged until the matching setter runs.
     */
    private int mcc = 65535;
    private int mnc = 65535;
    private int lac = 0;
    private int cellId = 0;
    /**
     * Unlike CdmaCell2 and WcdmaCell, this record has no age limit and no distance range.
     */
    private byte signal = 99;
    private short cellAge = 0;

    /**
     * The only setter for signal; any byte is stored unchanged.
     */
    public final void a(byte b) {
        AppMethodBeat.i(82625);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "417621431")) {
            change.ipc$dispatch("417621431", new Object[]{this, b});
            AppMethodBeat.o(82625);
            return;
        }
        this.signal = b;
        AppMethodBeat.o(82625);
    }

    /**
     * Tag 1, distinct from 3 in CdmaCell2 and 5 in WcdmaCell.
     */
    public byte getType() {
        AppMethodBeat.i(82631);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1371972624")) {
            byte result = (Byte) change.ipc$dispatch("-1371972624", new Object[]{this});
            AppMethodBeat.o(82631);
            return result;
        }
        AppMethodBeat.o(82631);
        return 1;
    }

    /**
     * Getters f through k follow field order (mcc, mnc, lac, cellId, signal, cell age), while
     * setters d through h follow the same order. So for the four int fields, a getter's letter is
     * two past its setter's; for example, f() reads what d(int) writes.
     */
    public final int f() {
        AppMethodBeat.i(82612);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1371853453")) {
            // The dispatch reply is unboxed from Integer, so a null reply would throw
            // NullPointerException here.
            int result = (Integer) change.ipc$dispatch("-1371853453", new Object[]{this});
            AppMethodBeat.o(82612);
            return result;
        }
        int result = this.mcc;
        AppMethodBeat.o(82612);
        return result;
    }

    public final int g() {
        AppMethodBeat.i(82615);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1371823662")) {
            int result = (Integer) change.ipc$dispatch("-1371823662", new Object[]{this});
            AppMethodBeat.o(82615);
            return result;
        }
        int result = this.mnc;
        AppMethodBeat.o(82615);
        return result;
    }

    public final int h() {
        AppMethodBeat.i(82618);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1371793871")) {
            int result = (Integer) change.ipc$dispatch("-1371793871", new Object[]{this});
            AppMethodBeat.o(82618);
            return result;
        }
        int result = this.lac;
        AppMethodBeat.o(82618);
        return result;
    }

    public final int i() {
        AppMethodBeat.i(82620);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1371764080")) {
            int result = (Integer) change.ipc$dispatch("-1371764080", new Object[]{this});
            AppMethodBeat.o(82620);
            return result;
        }
        int result = this.cellId;
        AppMethodBeat.o(82620);
        return result;
    }

    /**
     * Returns the signal byte, signed, with a range of -128 to 127.
     */
    public final byte j() {
        AppMethodBeat.i(82623);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1371734296")) {
            byte result = (Byte) change.ipc$dispatch("-1371734296", new Object[]{this});
            AppMethodBeat.o(82623);
            return result;
        }
        byte result = this.signal;
        AppMethodBeat.o(82623);
        return result;
    }

    /**
     * Passes the stored short through UnsignedUtil.toUnsignedShort, whereas toString prints the
     * same field without that call, as a signed value.
     */
    public final int k() {
        AppMethodBeat.i(82627);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1371704498")) {
            int result = (Integer) change.ipc$dispatch("-1371704498", new Object[]{this});
            AppMethodBeat.o(82627);
            return result;
        }
        int result = UnsignedUtil.toUnsignedShort(this.cellAge);
        AppMethodBeat.o(82627);
        return result;
    }

    /**
     * Stores mcc as given, with no range check.
     */
    public final void d(int i) {
        AppMethodBeat.i(82614);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "420398721")) {
            change.ipc$dispatch("420398721", new Object[]{this, i});
            AppMethodBeat.o(82614);
            return;
        }
        this.mcc = i;
        AppMethodBeat.o(82614);
    }

    public final void e(int i) {
        AppMethodBeat.i(82617);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "421322242")) {
            change.ipc$dispatch("421322242", new Object[]{this, i});
            AppMethodBeat.o(82617);
            return;
        }
        this.mnc = i;
        AppMethodBeat.o(82617);
    }

    public final void f(int i) {
        AppMethodBeat.i(82619);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "422245763")) {
            change.ipc$dispatch("422245763", new Object[]{this, i});
            AppMethodBeat.o(82619);
            return;
        }
        this.lac = i;
        AppMethodBeat.o(82619);
    }

    /**
     * Writes cellId, which i() reads back.
     */
    public final void g(int i) {
        AppMethodBeat.i(82622);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "423169284")) {
            change.ipc$dispatch("423169284", new Object[]{this, i});
            AppMethodBeat.o(82622);
            return;
        }
        this.cellId = i;
        AppMethodBeat.o(82622);
    }

    /**
     * Clamps to MAX_CELL_AGE, then to MIN_CELL_AGE, before the (short) cast, which keeps only the
     * low 16 bits. If the bounds let 40000 through, it would be stored as -25536.
     */
    public final void h(int i) {
        AppMethodBeat.i(82630);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "424092805")) {
            change.ipc$dispatch("424092805", new Object[]{this, i});
            AppMethodBeat.o(82630);
            return;
        }
        int max = CellConstants.MAX_CELL_AGE;
        if (i > max) {
            i = max;
        }
        int min = CellConstants.MIN_CELL_AGE;
        if (i < min) {
            i = min;
        }
        this.cellAge = (short) i;
        AppMethodBeat.o(82630);
    }

    /**
     * Lists all six fields on one line. signal and cellAge are widened to int so they print as
     * numbers, and cellAge appears as the raw signed short, not as k() returns it. A fresh object
     * prints GsmCell{mcc=65535, mnc=65535, lac=0, cellId=0, signal=99, cellAge=0}.
     */
    public String toString() {
        AppMethodBeat.i(82633);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-654383256")) {
            String result = (String) change.ipc$dispatch("-654383256", new Object[]{this});
            AppMethodBeat.o(82633);
            return result;
        }
        String result = "GsmCell{mcc=" + this.mcc + ", mnc=" + this.mnc + ", lac=" + this.lac + ", cellId=" + this.cellId + ", signal=" + ((int) this.signal) + ", cellAge=" + ((int) this.cellAge) + '}';
        AppMethodBeat.o(82633);
        return result;
    }
}
