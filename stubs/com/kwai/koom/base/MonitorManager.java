package com.kwai.koom.base;

import com.kwai.koom.javaoom.monitor.OOMMonitor;
import com.kwai.koom.javaoom.monitor.OOMMonitorConfig;

/**
 * Stand-in for KOOM's monitor manager, under the short names the app calls: e sets the common
 * config, g tells that the application was created, a hands a monitor its config.
 */
public class MonitorManager {
    private static volatile CommonConfig commonConfig;
    private static volatile boolean applicationCreated;

    public static void e(CommonConfig config) {
        commonConfig = config;
    }

    public static void g() {
        applicationCreated = true;
    }

    public static void a(OOMMonitorConfig config) {
        OOMMonitor.INSTANCE.init(commonConfig, config);
    }

    public static boolean isApplicationCreated() {
        return applicationCreated;
    }
}
