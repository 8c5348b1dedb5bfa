/*
 * Holds six on/off switches and renders them as one byte in two lowercase hex digits, with one bit
 * per switch from 0x80 for wifi down to 0x04 for extra and the two lowest bits always zero.
 */
package com.autonavi.aps.protocol.aps.request.model.fields;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class StatusFlags {
    private static transient IpChange $ipChange;
    private boolean wifi = true;
    private boolean cell = true;
    private boolean gps = true;
    private boolean sensor = true;
    private boolean bluetooth = true;
    private boolean extra = false;

    // Encodes the flags as a bit mask, rendered as a two-digit hex string.
    @Override
    public final String toString() {
        AppMethodBeat.i(82445);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "239533063")) {
            String patched = (String) change.ipc$dispatch("239533063", new Object[]{this});
            AppMethodBeat.o(82445);
            return patched;
        }
        int flags = 0;
        if (this.wifi) {
            flags = 128;
        }
        int bits = flags | 0;
        if (this.cell) {
            bits |= 64;
        }
        if (this.gps) {
            bits |= 32;
        }
        if (this.sensor) {
            bits |= 16;
        }
        if (this.bluetooth) {
            bits |= 8;
        }
        if (this.extra) {
            bits |= 4;
        }
        // With the defaults, all true except extra, bits is 128+64+32+16+8 = 248, which gives
        // "f8"; the highest possible value is 252, "fc".
        String hexString = Integer.toHexString(bits);
        // Only values under 16 need padding, which happens when wifi through sensor are all false;
        // bluetooth alone gives 8, printed as "08".
        if (hexString.length() == 1) {
            hexString = "0".concat(String.valueOf(hexString));
        }
        AppMethodBeat.o(82445);
        return hexString;
    }
}
