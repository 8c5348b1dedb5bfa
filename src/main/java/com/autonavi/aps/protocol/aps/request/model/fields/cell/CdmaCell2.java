/*
 * Holds one CDMA cell record: system and network id, area code, base station id, signal, cell age
 * and age limit, and a min/max distance pair, each in a private field with a default and reached
 * only through one-letter getters and setters. Each method first asks
 * AndroidInstantRuntime.support whether the static $ipChange hook takes that method's own string
 * key. If it does, the call goes to ipc$dispatch with this and any argument, and the field is left
 * alone. AppMethodBeat.i and AppMethodBeat.o bracket every return path with the same number. Only
 * the two age setters change their input, clamping it into the CellConstants bounds before
 * narrowing it to short.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.cell;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.aps.protocol.aps.common.constant.CellConstants;
import com.autonavi.aps.protocol.aps.common.codec2.UnsignedUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * cdma基站
 */
public class CdmaCell2 {
    /**
     * Static, so one hook value redirects calls on every instance at once. When support answers
     * false for a key, that method's plain field logic runs.
     */
    private static transient IpChange $ipChange;
    /**
     * systemId and networkId keep 65535 until a(int) or b(int) is called, so a fresh object
     * returns 65535 from c() and d().
     */
    private int systemId = 65535;
    private int networkId = 65535;
    /**
     * For areaCode and the fields below, the setter and getter letters differ: c(int) writes
     * areaCode but e() reads it.
     */
    private int areaCode = 0; //区域码
    private int baseStationId = 0; //cdma基站id
    /**
     * g() returns 99 until a(byte) overwrites it, and any byte is accepted unchanged.
     */
    private byte signal = 99; //信号强度
    /**
     * Both age fields are shorts written only by the clamping setters e(int) and f(int) and read
     * back through UnsignedUtil in h() and i(). The limit starts at 32767, which is
     * Short.MAX_VALUE.
     */
    private short cellAge = 0;
    private short cellAgeLimit = 32767;
    /**
     * Both distance bounds start at Integer.MAX_VALUE, and g(int) and h(int) replace them as
     * given. Nothing here orders min against max.
     */
    private int minDistance = Integer.MAX_VALUE;
    private int maxDistance = Integer.MAX_VALUE;

    /**
     * Overloaded with a(byte), so the argument's static type picks the field: a(5) sets systemId,
     * while a((byte) 5) sets signal.
     */
    public final void a(int i) {
        AppMethodBeat.i(82726);
        IpChange change = $ipChange;
        // If the hook accepts this key, i is forwarded and systemId keeps its old value. The
        // matching o call still runs before the return.
        if (AndroidInstantRuntime.support(change, "-2134528803")) {
            change.ipc$dispatch("-2134528803", new Object[]{this, i});
            AppMethodBeat.o(82726);
            return;
        }
        this.systemId = i;
        AppMethodBeat.o(82726);
    }

    public final void b(int i) {
        AppMethodBeat.i(82728);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2133605282")) {
            change.ipc$dispatch("-2133605282", new Object[]{this, i});
            AppMethodBeat.o(82728);
            return;
        }
        this.networkId = i;
        AppMethodBeat.o(82728);
    }

    public final int c() {
        AppMethodBeat.i(82724);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-484439145")) {
            // The dispatch result is unboxed from Integer, so a null or non-Integer reply would
            // throw here instead of returning.
            int result = (Integer) change.ipc$dispatch("-484439145", new Object[]{this});
            AppMethodBeat.o(82724);
            return result;
        }
        int result = this.systemId;
        AppMethodBeat.o(82724);
        return result;
    }

    public final int d() {
        AppMethodBeat.i(82727);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-484409354")) {
            int result = (Integer) change.ipc$dispatch("-484409354", new Object[]{this});
            AppMethodBeat.o(82727);
            return result;
        }
        int result = this.networkId;
        AppMethodBeat.o(82727);
        return result;
    }

    public final int e() {
        AppMethodBeat.i(82731);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-484379563")) {
            int result = (Integer) change.ipc$dispatch("-484379563", new Object[]{this});
            AppMethodBeat.o(82731);
            return result;
        }
        int result = this.areaCode;
        AppMethodBeat.o(82731);
        return result;
    }

    public final int f() {
        AppMethodBeat.i(82735);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-484349772")) {
            int result = (Integer) change.ipc$dispatch("-484349772", new Object[]{this});
            AppMethodBeat.o(82735);
            return result;
        }
        int result = this.baseStationId;
        AppMethodBeat.o(82735);
        return result;
    }

    /**
     * Returns the signal byte as stored. Java bytes are signed, so callers see values from -128 to
     * 127.
     */
    public final byte g() {
        AppMethodBeat.i(82737);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-484319988")) {
            byte result = (Byte) change.ipc$dispatch("-484319988", new Object[]{this});
            AppMethodBeat.o(82737);
            return result;
        }
        byte result = this.signal;
        AppMethodBeat.o(82737);
        return result;
    }

    /**
     * Reads the age through UnsignedUtil.toUnsignedShort instead of widening the short directly,
     * so callers get that helper's int rather than the raw signed value.
     */
    public final int h() {
        AppMethodBeat.i(82740);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-484290190")) {
            int result = (Integer) change.ipc$dispatch("-484290190", new Object[]{this});
            AppMethodBeat.o(82740);
            return result;
        }
        int result = UnsignedUtil.toUnsignedShort(this.cellAge);
        AppMethodBeat.o(82740);
        return result;
    }

    /**
     * Same conversion as h(), applied to the age limit, whose untouched default is 32767.
     */
    public final int i() {
        AppMethodBeat.i(82742);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-484260399")) {
            int result = (Integer) change.ipc$dispatch("-484260399", new Object[]{this});
            AppMethodBeat.o(82742);
            return result;
        }
        int result = UnsignedUtil.toUnsignedShort(this.cellAgeLimit);
        AppMethodBeat.o(82742);
        return result;
    }

    /**
     * Returns minDistance, which stays at Integer.MAX_VALUE until g(int) runs.
     */
    public final int j() {
        AppMethodBeat.i(82744);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-484230608")) {
            int result = (Integer) change.ipc$dispatch("-484230608", new Object[]{this});
            AppMethodBeat.o(82744);
            return result;
        }
        int result = this.minDistance;
        AppMethodBeat.o(82744);
        return result;
    }

    /**
     * Returns maxDistance, which is set by h(int), not by k.
     */
    public final int k() {
        AppMethodBeat.i(82746);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-484200817")) {
            int result = (Integer) change.ipc$dispatch("-484200817", new Object[]{this});
            AppMethodBeat.o(82746);
            return result;
        }
        int result = this.maxDistance;
        AppMethodBeat.o(82746);
        return result;
    }

    /**
     * Writes areaCode, which e() reads back, not c().
     */
    public final void c(int i) {
        AppMethodBeat.i(82734);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2132681761")) {
            change.ipc$dispatch("-2132681761", new Object[]{this, i});
            AppMethodBeat.o(82734);
            return;
        }
        this.areaCode = i;
        AppMethodBeat.o(82734);
    }

    /**
     * Writes baseStationId, which f() reads back.
     */
    public final void d(int i) {
        AppMethodBeat.i(82736);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2131758240")) {
            change.ipc$dispatch("-2131758240", new Object[]{this, i});
            AppMethodBeat.o(82736);
            return;
        }
        this.baseStationId = i;
        AppMethodBeat.o(82736);
    }

    public final void a(byte b) {
        AppMethodBeat.i(82739);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2134535530")) {
            change.ipc$dispatch("-2134535530", new Object[]{this, b});
            AppMethodBeat.o(82739);
            return;
        }
        this.signal = b;
        AppMethodBeat.o(82739);
    }

    /**
     * Clamps before narrowing: a value above MAX_CELL_AGE becomes MAX_CELL_AGE, and a value below
     * MIN_CELL_AGE becomes MIN_CELL_AGE. The (short) cast keeps only the low 16 bits, so any value
     * over 32767 that passes the clamp would be stored as a negative number; for example, 40000
     * becomes -25536.
     */
    public final void e(int i) {
        AppMethodBeat.i(82741);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2130834719")) {
            change.ipc$dispatch("-2130834719", new Object[]{this, i});
            AppMethodBeat.o(82741);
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
        AppMethodBeat.o(82741);
    }

    /**
     * Same clamp as e(int), but writes cellAgeLimit. The 32767 default itself is never passed
     * through this check.
     */
    public final void f(int i) {
        AppMethodBeat.i(82743);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2129911198")) {
            change.ipc$dispatch("-2129911198", new Object[]{this, i});
            AppMethodBeat.o(82743);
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
        AppMethodBeat.o(82743);
    }

    /**
     * Stores minDistance as given, with no clamp.
     */
    public final void g(int i) {
        AppMethodBeat.i(82745);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2128987677")) {
            change.ipc$dispatch("-2128987677", new Object[]{this, i});
            AppMethodBeat.o(82745);
            return;
        }
        this.minDistance = i;
        AppMethodBeat.o(82745);
    }

    /**
     * Stores maxDistance as given, with no clamp.
     */
    public final void h(int i) {
        AppMethodBeat.i(82747);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2128064156")) {
            change.ipc$dispatch("-2128064156", new Object[]{this, i});
            AppMethodBeat.o(82747);
            return;
        }
        this.maxDistance = i;
        AppMethodBeat.o(82747);
    }

    /**
     * Fixed tag 3 unless dispatched. GsmCell returns 1 and WcdmaCell returns 5, so the tag tells
     * records apart.
     */
    public byte getType() {
        AppMethodBeat.i(82749);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-484468943")) {
            byte result = (Byte) change.ipc$dispatch("-484468943", new Object[]{this});
            AppMethodBeat.o(82749);
            return result;
        }
        AppMethodBeat.o(82749);
        return 3;
    }
}
