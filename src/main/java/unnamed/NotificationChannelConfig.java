/*
 * A StartupTask whose onInit passes the context to NotificationChannels.initChannels and whose
 * task name is "NotificationChannel"; each method hands its call to ipc$dispatch instead when
 * AndroidInstantRuntime.support returns true for $ipChange.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NotificationChannelConfig extends StartupTask {
    private static transient IpChange $ipChange;

    @Override
    public void onInit(Context app) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "873809582")) {
            NotificationChannels.initChannels(app);
        } else {
            ipChange.ipc$dispatch("873809582", new Object[]{this, app});
        }
    }

    @Override
    @NonNull
    public String getTaskName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "881761539")) {
            return (String) ipChange.ipc$dispatch("881761539", new Object[]{this});
        }
        return "NotificationChannel";
    }
}
