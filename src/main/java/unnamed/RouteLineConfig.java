package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.common.CloudConfig;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The cloud switch for drawing the driving route between pick-up and destination on the map
 * page. It is on unless the cloud config sets "routeLine" to false; the page still draws only when
 * JS asks for the line.
 */
public final class RouteLineConfig {
    private static transient IpChange $ipChange;

    private RouteLineConfig() {
    }

    public static boolean isEnabled() {
        AppMethodBeat.i(85701);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1120438347")) {
            boolean result = ((Boolean) change.ipc$dispatch("-1120438347", new Object[0])).booleanValue();
            AppMethodBeat.o(85701);
            return result;
        }
        boolean enabled = CloudConfig.getBoolean("routeLine", true);
        AppMethodBeat.o(85701);
        return enabled;
    }
}
