// Stand-in for the Leoric keep-alive library's configs (com.autonavi.leoric.LeoricConfigs): the
// resident process and service, and a listener told when the device has booted.
package com.autonavi.leoric;

import android.content.Context;
import android.content.Intent;

public class LeoricConfigs {
    public final Config persistentConfig;
    public OnBootReceivedListener onBootReceivedListener;

    public LeoricConfigs(Config persistentConfig) {
        this.persistentConfig = persistentConfig;
    }

    public void setOnBootReceivedListener(OnBootReceivedListener listener) {
        this.onBootReceivedListener = listener;
    }

    public interface OnBootReceivedListener {
        void onReceive(Context context, Intent intent);
    }

    public static class Config {
        public final String processName;
        public final String serviceName;

        public Config(String processName, String serviceName) {
            this.processName = processName;
            this.serviceName = serviceName;
        }
    }
}
