package com.amap.location.fusion.iod;

import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Shake filter for network fixes. A fix that jumps more than MAX_JUMP meters from the previous
 * accepted fix within MAX_GAP ms, without a better accuracy than the jump, is replaced by the
 * previous fix; getFilterCode then gives 1, otherwise 0. With enabled off every fix is accepted.
 */
public class FilterConfig {

    public static boolean enabled = true;

    private static final double MAX_JUMP = 500;

    private static final long MAX_GAP = 30 * 1000L;

    private AmapLocationNetwork last;

    private int filterCode;

    public AmapLocationNetwork filterShake(AmapLocationNetwork location) {
        AppMethodBeat.i(73380);
        filterCode = 0;
        if (enabled && last != null && location != null) {
            long gap = location.getLocationUtcTime() - last.getLocationUtcTime();
            double jump = location.distanceTo(last);
            if (gap >= 0 && gap < MAX_GAP && jump > MAX_JUMP && location.getAccuracy() >= jump) {
                filterCode = 1;
                AppMethodBeat.o(73380);
                return last;
            }
        }
        update(location);
        AppMethodBeat.o(73380);
        return location;
    }

    public int getFilterCode() {
        return filterCode;
    }

    /**
     * Takes the fix as the new reference without filtering it.
     */
    public void update(AmapLocationNetwork location) {
        if (location != null) {
            last = location;
        }
    }

    public void reset() {
        last = null;
        filterCode = 0;
    }
}
