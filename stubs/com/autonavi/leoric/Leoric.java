// Stand-in for the Leoric keep-alive library (com.autonavi.leoric.Leoric). The real one forks
// native daemons that restart the resident process; here init only keeps the configs, and no
// process is watched.
package com.autonavi.leoric;

import android.content.Context;

public class Leoric {
    private static volatile LeoricConfigs configs;

    public static void init(Context context, LeoricConfigs leoricConfigs) {
        configs = leoricConfigs;
    }

    public static LeoricConfigs getConfigs() {
        return configs;
    }
}
