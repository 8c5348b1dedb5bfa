package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.amap.app.AMapAppGlobal;

/**
 * Makes sure the SDKs have their context before an activity's intent is dispatched: an activity
 * can be started by the system before the app's own start has set them up.
 */
public class SdkBootstrap {
    private static transient IpChange $ipChange;

    public static void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1617312004")) {
            change.ipc$dispatch("-1617312004", new Object[0]);
            return;
        }
        SdkManager.getInstance().init(AMapAppGlobal.getApplication());
    }
}
