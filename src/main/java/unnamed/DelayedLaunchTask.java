package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Startup task named "DelayedLaunch": once the main looper first goes idle after launch, the
 * launch times gathered so far are reported.
 */
public class DelayedLaunchTask extends StartupTask {
    private static transient IpChange $ipChange;

    @Override
    public void onInit(Context app) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1604213384")) {
            LaunchTimer.getNativeStartTime().reportLaunch();
        } else {
            ipChange.ipc$dispatch("-1604213384", new Object[]{this, app});
        }
    }

    @Override
    @NonNull
    public String getTaskName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1596261643")) {
            return (String) ipChange.ipc$dispatch("-1596261643", new Object[]{this});
        }
        return "DelayedLaunch";
    }
}
