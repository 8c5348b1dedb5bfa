package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Registers the app's components with PatchModules before the application starts, so the
 * startup code finds the launch config and the map page handler there.
 */
public class AppInitializer {
    private static transient IpChange $ipChange;

    public void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1955472630")) {
            ipChange.ipc$dispatch("1955472630", new Object[]{this});
            return;
        }
        PatchModules.getInstance().registerComponents(new AppLaunchConfig(), new MapRouteBridge());
    }
}
