/*
 * Holds one WCDMA cell record: mcc, mnc, lac, a long cellId, signal, cell age and age limit, and a
 * min/max distance pair, each behind a one-letter getter or setter. Each method first asks
 * AndroidInstantRuntime.support whether the static $ipChange hook takes its key. If so,
 * ipc$dispatch receives this plus any argument, and the method body neither reads nor writes the
 * field. The two age setters clamp into the CellConstants bounds before narrowing to short, and
 * the age getters read back through UnsignedUtil.toUnsignedShort; every other setter stores its
 * argument as given. getType returns tag 5.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.cell;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.constant.CellConstants;
import com.autonavi.aps.protocol.aps.common.codec2.UnsignedUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class WcdmaCell {
    /**
     * Static, so one hook value serves every instance.
     */
    private static transient IpChange $ipChange;
    private int mcc = 65535;
    private int mnc = 65535;
    private int lac = 0;
    /**
     * Unlike the int cellId in GsmCell, this one is a long, written by a(long) and read by f().
     */
    private long cellId = 0;
    private byte signal = 99;
    private short cellAge = 0;
    /**
     * Starts at 32767 (Short.MAX_VALUE) and changes only through the clamping setter e(int).
     */
    private short cellAgeLimit = 32767;
    /**
     * Both bounds start at Integer.MAX_VALUE and are overwritten as given by f(int) and g(int).
     * Nothing checks that min is at most max.
     */
    private int minDistance = Integer.MAX_VALUE;
    private int maxDistance = Integer.MAX_VALUE;

    /**
     * a is overloaded three ways, and the argument's static type picks the field: a(5) sets mcc,
     * a(5L) sets cellId, and a((byte) 5) sets signal. A long variable passed for mcc would land in
     * cellId.
     */
    public final void a(int i) {
        AppMethodBeat.i(82794);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-391718468")) {
            change.ipc$dispatch("-391718468", new Object[]{this, i});
            AppMethodBeat.o(82794);
            return;
        }
        this.mcc = i;
        AppMethodBeat.o(82794);
    }

    public final void b(int i) {
        AppMethodBeat.i(82798);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-390794947")) {
            change.ipc$dispatch("-390794947", new Object[]{this, i});
            AppMethodBeat.o(82798);
            return;
        }
        this.mnc = i;
        AppMethodBeat.o(82798);
    }

    /**
     * Getters c to k read, in order, mcc, mnc, lac, cellId, signal, age, age limit, min and max.
     * Setters c(int) to g(int) write lac, age, age limit, min and max. So c(int) and c() touch
     * different fields.
     */
    public final int c() {
        AppMethodBeat.i(82792);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403064536")) {
            int result = (Integer) change.ipc$dispatch("403064536", new Object[]{this});
            AppMethodBeat.o(82792);
            return result;
        }
        int result = this.mcc;
        AppMethodBeat.o(82792);
        return result;
    }

    public final int d() {
        AppMethodBeat.i(82796);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403094327")) {
            int result = (Integer) change.ipc$dispatch("403094327", new Object[]{this});
            AppMethodBeat.o(82796);
            return result;
        }
        int result = this.mnc;
        AppMethodBeat.o(82796);
        return result;
    }

    public final int e() {
        AppMethodBeat.i(82799);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403124118")) {
            int result = (Integer) change.ipc$dispatch("403124118", new Object[]{this});
            AppMethodBeat.o(82799);
            return result;
        }
        int result = this.lac;
        AppMethodBeat.o(82799);
        return result;
    }

    /**
     * The dispatch branch casts to Long, so the hook must reply with a Long; anything else throws
     * ClassCastException.
     */
    public final long f() {
        AppMethodBeat.i(82803);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403153910")) {
            long result = (Long) change.ipc$dispatch("403153910", new Object[]{this});
            AppMethodBeat.o(82803);
            return result;
        }
        long result = this.cellId;
        AppMethodBeat.o(82803);
        return result;
    }

    /**
     * Returns the signed signal byte, which defaults to 99.
     */
    public final byte g() {
        AppMethodBeat.i(82805);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403183693")) {
            byte result = (Byte) change.ipc$dispatch("403183693", new Object[]{this});
            AppMethodBeat.o(82805);
            return result;
        }
        byte result = this.signal;
        AppMethodBeat.o(82805);
        return result;
    }

    /**
     * Age passes through UnsignedUtil.toUnsignedShort, not through plain widening.
     */
    public final int h() {
        AppMethodBeat.i(82809);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403213491")) {
            int result = (Integer) change.ipc$dispatch("403213491", new Object[]{this});
            AppMethodBeat.o(82809);
            return result;
        }
        int result = UnsignedUtil.toUnsignedShort(this.cellAge);
        AppMethodBeat.o(82809);
        return result;
    }

    /**
     * Same conversion for the age limit; with no setter call, this reads 32767.
     */
    public final int i() {
        AppMethodBeat.i(82812);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403243282")) {
            int result = (Integer) change.ipc$dispatch("403243282", new Object[]{this});
            AppMethodBeat.o(82812);
            return result;
        }
        int result = UnsignedUtil.toUnsignedShort(this.cellAgeLimit);
        AppMethodBeat.o(82812);
        return result;
    }

    /**
     * Returns minDistance, which is Integer.MAX_VALUE until f(int) runs.
     */
    public final int j() {
        AppMethodBeat.i(82816);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403273073")) {
            int result = (Integer) change.ipc$dispatch("403273073", new Object[]{this});
            AppMethodBeat.o(82816);
            return result;
        }
        int result = this.minDistance;
        AppMethodBeat.o(82816);
        return result;
    }

    /**
     * Returns maxDistance, which is Integer.MAX_VALUE until g(int) runs.
     */
    public final int k() {
        AppMethodBeat.i(82820);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403302864")) {
            int result = (Integer) change.ipc$dispatch("403302864", new Object[]{this});
            AppMethodBeat.o(82820);
            return result;
        }
        int result = this.maxDistance;
        AppMethodBeat.o(82820);
        return result;
    }

    /**
     * Writes lac, which e() reads.
     */
    public final void c(int i) {
        AppMethodBeat.i(82801);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-389871426")) {
            change.ipc$dispatch("-389871426", new Object[]{this, i});
            AppMethodBeat.o(82801);
            return;
        }
        this.lac = i;
        AppMethodBeat.o(82801);
    }

    /**
     * Upper clamp first, then lower, so when MIN_CELL_AGE is at most MAX_CELL_AGE the value ends
     * inside that range before the (short) cast drops all but its low 16 bits.
     */
    public final void d(int i) {
        AppMethodBeat.i(82811);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-388947905")) {
            change.ipc$dispatch("-388947905", new Object[]{this, i});
            AppMethodBeat.o(82811);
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
        AppMethodBeat.o(82811);
    }

    /**
     * Same clamp as d(int), but the result goes into cellAgeLimit.
     */
    public final void e(int i) {
        AppMethodBeat.i(82814);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-388024384")) {
            change.ipc$dispatch("-388024384", new Object[]{this, i});
            AppMethodBeat.o(82814);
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
        this.cellAgeLimit = (short) i;
        AppMethodBeat.o(82814);
    }

    /**
     * Stores minDistance unchanged, with no range check.
     */
    public final void f(int i) {
        AppMethodBeat.i(82818);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-387100863")) {
            change.ipc$dispatch("-387100863", new Object[]{this, i});
            AppMethodBeat.o(82818);
            return;
        }
        this.minDistance = i;
        AppMethodBeat.o(82818);
    }

    /**
     * Stores maxDistance unchanged, with no range check.
     */
    public final void g(int i) {
        AppMethodBeat.i(82821);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-386177342")) {
            change.ipc$dispatch("-386177342", new Object[]{this, i});
            AppMethodBeat.o(82821);
            return;
        }
        this.maxDistance = i;
        AppMethodBeat.o(82821);
    }

    /**
     * The only setter for cellId. The full long is kept, so values beyond the int range survive.
     */
    public final void a(long j) {
        AppMethodBeat.i(82804);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-391717507")) {
            change.ipc$dispatch("-391717507", new Object[]{this, j});
            AppMethodBeat.o(82804);
            return;
        }
        this.cellId = j;
        AppMethodBeat.o(82804);
    }

    /**
     * Tag 5, against 1 for GsmCell and 3 for CdmaCell2.
     */
    public byte getType() {
        AppMethodBeat.i(82823);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "403034738")) {
            byte result = (Byte) change.ipc$dispatch("403034738", new Object[]{this});
            AppMethodBeat.o(82823);
            return result;
        }
        AppMethodBeat.o(82823);
        return 5;
    }

    /**
     * Selected only when the argument's static type is byte, and stores it unchanged in signal.
     */
    public final void a(byte b) {
        AppMethodBeat.i(82807);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-391725195")) {
            change.ipc$dispatch("-391725195", new Object[]{this, b});
            AppMethodBeat.o(82807);
            return;
        }
        this.signal = b;
        AppMethodBeat.o(82807);
    }
}
