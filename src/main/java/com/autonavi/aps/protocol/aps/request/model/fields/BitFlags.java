/*
 * Keeps request flags in the low bits of one 16-bit short, which getBits exposes and toString
 * prints. The two setters set or clear bits 0 and 1, while bits 2 and 3 can only be cleared here;
 * no method sets any bit above 1. Bit 1 is inverted, so a new instance, whose bits are 0, reads as
 * flag two enabled until setFlagTwo(false) runs.
 */
package com.autonavi.aps.protocol.aps.request.model.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BitFlags {
    private static transient IpChange $ipChange;
    /**
     * Each change uses a single-bit mask, so the other flags keep their values.
     */
    private short bits = 0;

    public final void setFlagOne(boolean enabled) {
        AppMethodBeat.i(82510);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-9249041")) {
            change.ipc$dispatch("-9249041", new Object[]{this, enabled});
            AppMethodBeat.o(82510);
            return;
        }
        if (enabled) {
            // OR with 1 sets bit 0; for example 2 becomes 3.
            this.bits = (short) (this.bits | 1);
            AppMethodBeat.o(82510);
            return;
        }
        // 65534 is 0xFFFE, so only bit 0 is cleared, and the int result is narrowed back to short;
        // for example 3 becomes 2.
        this.bits = (short) (this.bits & 65534);
        AppMethodBeat.o(82510);
    }

    // The bit is set when the flag is false.
    public final void setFlagTwo(boolean enabled) {
        AppMethodBeat.i(82512);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-8325520")) {
            change.ipc$dispatch("-8325520", new Object[]{this, enabled});
            AppMethodBeat.o(82512);
            return;
        }
        if (!enabled) {
            this.bits = (short) (this.bits | 2);
            AppMethodBeat.o(82512);
            return;
        }
        // 65533 is 0xFFFD, so only bit 1 is cleared; for example 3 becomes 1.
        this.bits = (short) (this.bits & 65533);
        AppMethodBeat.o(82512);
    }

    public final void clearFlagThree() {
        AppMethodBeat.i(82513);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2077910149")) {
            change.ipc$dispatch("2077910149", new Object[]{this});
            AppMethodBeat.o(82513);
            return;
        }
        // 65531 is 0xFFFB, so only bit 2 is cleared.
        this.bits = (short) (this.bits & 65531);
        AppMethodBeat.o(82513);
    }

    public final void clearFlagFour() {
        AppMethodBeat.i(82516);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2077939940")) {
            change.ipc$dispatch("2077939940", new Object[]{this});
            AppMethodBeat.o(82516);
            return;
        }
        // 65527 is 0xFFF7, so only bit 3 is cleared.
        this.bits = (short) (this.bits & 65527);
        AppMethodBeat.o(82516);
    }

    public final short getBits() {
        AppMethodBeat.i(82518);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2077969728")) {
            short patched = (Short) change.ipc$dispatch("2077969728", new Object[]{this});
            AppMethodBeat.o(82518);
            return patched;
        }
        short s = this.bits;
        AppMethodBeat.o(82518);
        return s;
    }

    @Override
    public final String toString() {
        AppMethodBeat.i(82519);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "590333000")) {
            String patched = (String) change.ipc$dispatch("590333000", new Object[]{this});
            AppMethodBeat.o(82519);
            return patched;
        }
        // Prints in decimal, not hex: with bits 0 and 1 both set this gives "3".
        String valueOf = String.valueOf(this.bits);
        AppMethodBeat.o(82519);
        return valueOf;
    }
}
