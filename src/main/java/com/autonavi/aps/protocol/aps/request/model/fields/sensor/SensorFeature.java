/*
 * Carries four int readings (lux, satelliteSnr0, satelliteSnr20 and movingStatus) as a plain value
 * holder with getters, setters and a toString. The fields are public, so they can be read and
 * written directly as well as through the accessors. Only the accessor path is offered to the
 * $ipChange hook and traced by AppMethodBeat. All four fields start at 0, the Java default for int
 * fields.
 */
package com.autonavi.aps.protocol.aps.request.model.fields.sensor;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class SensorFeature {
    /**
     * Static hook that is offered each accessor call before the accessor's own body runs.
     */
    private static transient IpChange $ipChange;
    /**
     * 当前环境的光亮度 (lux)
     */
    public int lux;
    public int satelliteSnr0;
    public int satelliteSnr20;
    public int movingStatus;

    public final int getLux() {
        AppMethodBeat.i(82980);
        IpChange change = $ipChange;
        // When the hook handles getLux, its result is cast to Integer and unboxed, so it must be a
        // non-null Integer.
        if (AndroidInstantRuntime.support(change, "-1054419419")) {
            int intValue = (Integer) change.ipc$dispatch("-1054419419", new Object[]{this});
            AppMethodBeat.o(82980);
            return intValue;
        }
        int lux = this.lux;
        AppMethodBeat.o(82980);
        return lux;
    }

    public final int getSatelliteSnr0() {
        AppMethodBeat.i(82982);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1054389628")) {
            int intValue = (Integer) change.ipc$dispatch("-1054389628", new Object[]{this});
            AppMethodBeat.o(82982);
            return intValue;
        }
        int satelliteSnr0 = this.satelliteSnr0;
        AppMethodBeat.o(82982);
        return satelliteSnr0;
    }

    public final int getSatelliteSnr20() {
        AppMethodBeat.i(82984);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1054359837")) {
            int intValue = (Integer) change.ipc$dispatch("-1054359837", new Object[]{this});
            AppMethodBeat.o(82984);
            return intValue;
        }
        int satelliteSnr20 = this.satelliteSnr20;
        AppMethodBeat.o(82984);
        return satelliteSnr20;
    }

    /**
     * No setter pairs with this getter, so movingStatus gets a value only when the public field is
     * written directly.
     */
    public final int getMovingStatus() {
        AppMethodBeat.i(82986);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1054330046")) {
            int intValue = (Integer) change.ipc$dispatch("-1054330046", new Object[]{this});
            AppMethodBeat.o(82986);
            return intValue;
        }
        int movingStatus = this.movingStatus;
        AppMethodBeat.o(82986);
        return movingStatus;
    }

    @Override
    public final String toString() {
        AppMethodBeat.i(82987);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-350404875")) {
            String s = (String) change.ipc$dispatch("-350404875", new Object[]{this});
            AppMethodBeat.o(82987);
            return s;
        }
        // Reads the fields directly, so a new instance yields "SensorFeature{lux=0,
        // satelliteSnr0=0, satelliteSnr20=0, movingStatus=0}".
        String s = "SensorFeature{" +
               "lux=" + lux +
               ", satelliteSnr0=" + satelliteSnr0 +
               ", satelliteSnr20=" + satelliteSnr20 +
               ", movingStatus=" + movingStatus +
               "}";
        AppMethodBeat.o(82987);
        return s;
    }

    /**
     * Stores any int, negatives included, with no range check.
     */
    public final void setLux(int lux) {
        AppMethodBeat.i(82981);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1672766225")) {
            // On the dispatch path the argument is boxed into the Object array and this.lux is
            // left as it was.
            change.ipc$dispatch("1672766225", new Object[]{this, lux});
            AppMethodBeat.o(82981);
            return;
        }
        this.lux = lux;
        AppMethodBeat.o(82981);
    }

    /**
     * Unchecked like setLux; satelliteSnr0 and satelliteSnr20 are independent fields and can be
     * set in either order.
     */
    public final void setSatelliteSnr0(int satelliteSnr0) {
        AppMethodBeat.i(82983);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1673689746")) {
            change.ipc$dispatch("1673689746", new Object[]{this, satelliteSnr0});
            AppMethodBeat.o(82983);
            return;
        }
        this.satelliteSnr0 = satelliteSnr0;
        AppMethodBeat.o(82983);
    }

    public final void setSatelliteSnr20(int satelliteSnr20) {
        AppMethodBeat.i(82985);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1674613267")) {
            change.ipc$dispatch("1674613267", new Object[]{this, satelliteSnr20});
            AppMethodBeat.o(82985);
            return;
        }
        this.satelliteSnr20 = satelliteSnr20;
        AppMethodBeat.o(82985);
    }
}
