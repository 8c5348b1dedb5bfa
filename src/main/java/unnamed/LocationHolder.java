/*
 * Stores the last AMapLocation together with the wall-clock time at which it was stored, so a
 * caller can compare that time with the current time to get the location's age. setLocation writes
 * both fields in one call, and the getters return the fields as they are, without locking.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class LocationHolder {

    private static transient IpChange $ipChange;
    public AMapLocation location;
    /**
     * Milliseconds from System.currentTimeMillis at the last setLocation; it stays 0 until then
     * and is refreshed even when the location passed in is null.
     */
    public long timestamp;

    public AMapLocation getLocation() {
        AppMethodBeat.i(40321);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2082872725")) {
            AMapLocation aMapLocation = (AMapLocation) ipChange.ipc$dispatch("2082872725", new Object[]{this});
            AppMethodBeat.o(40321);
            return aMapLocation;
        }
        AMapLocation aMapLocation2 = this.location;
        AppMethodBeat.o(40321);
        return aMapLocation2;
    }

    public long getTimestamp() {
        AppMethodBeat.i(40419);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2092798821")) {
            long longValue = ((Long) ipChange.ipc$dispatch("2092798821", new Object[]{this})).longValue();
            AppMethodBeat.o(40419);
            return longValue;
        }
        long j = this.timestamp;
        AppMethodBeat.o(40419);
        return j;
    }

    public void setLocation(AMapLocation aMapLocation) {
        AppMethodBeat.i(40324);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1311822082")) {
            ipChange.ipc$dispatch("-1311822082", new Object[]{this, aMapLocation});
            AppMethodBeat.o(40324);
            return;
        }
        this.location = aMapLocation;
        this.timestamp = System.currentTimeMillis();
        AppMethodBeat.o(40324);
    }
}
