/*
 * Static network status checks that delegate to NetworkUtils. One asks whether any network is
 * connected, and the other compares the network class with 1. Each first offers the call to the
 * IpChange dispatcher and closes its AppMethodBeat trace on every exit.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;
import com.talvovo.app.BaseMapApplication;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 描述：网络工具类
 */
public class NetUtils {
    private static transient IpChange $ipChange;

    public static boolean isNetworkAvailable() {
        AppMethodBeat.i(96458);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1872814101")) {
            boolean booleanValue = ((Boolean) change.ipc$dispatch("1872814101", new Object[0])).booleanValue();
            AppMethodBeat.o(96458);
            return booleanValue;
        }
        // Takes its context from AMapAppGlobal.getApplication(), whereas isWifiConnected gets its
        // context from BaseMapApplication.getContext().
        boolean isNetworkConnected = NetworkUtils.isNetworkConnected(AMapAppGlobal.getApplication());
        AppMethodBeat.o(96458);
        return isNetworkConnected;
    }

    public static boolean isWifiConnected() {
        AppMethodBeat.i(96456);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1275167767")) {
            boolean booleanValue = ((Boolean) change.ipc$dispatch("-1275167767", new Object[0])).booleanValue();
            AppMethodBeat.o(96456);
            return booleanValue;
        }
        // True only when getNetworkClass returns exactly 1; every other class value gives false.
        boolean z = NetworkUtils.getNetworkClass(BaseMapApplication.getContext()) == 1;
        AppMethodBeat.o(96456);
        return z;
    }
}
