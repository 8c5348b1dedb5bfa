package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Sets up the app-wide data at each process start: the app entity that statistics requests read
 * their common parameters from.
 */
public class DataInitializer {
    private static transient IpChange $ipChange;

    public static void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1131586513")) {
            ipChange.ipc$dispatch("-1131586513", new Object[0]);
            return;
        }
        AppInstance.getInstance();
    }
}
