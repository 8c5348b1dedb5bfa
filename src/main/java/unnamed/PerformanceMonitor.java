package unnamed;

import android.app.Application;

/**
 * Entry of the performance monitoring. It keeps the config it was started with; a second init in
 * the same process is ignored.
 */
public class PerformanceMonitor {
    public static volatile PerformanceConfig config;
    public static volatile boolean started = false;
    public static boolean mainProcess;
    public static boolean privacyAgreed;

    public static synchronized void init(Application application, boolean debug, boolean forceEnable,
                                         boolean isMainProcess, boolean isPrivacyAgreed,
                                         PerformanceConfig performanceConfig) {
        if (started || application == null || performanceConfig == null) {
            return;
        }
        if (!performanceConfig.performanceEnable && !forceEnable) {
            return;
        }
        config = performanceConfig;
        mainProcess = isMainProcess;
        privacyAgreed = isPrivacyAgreed;
        started = true;
        // Crash and ANR capture; files left from earlier runs are handled after fileDelay
        if (isPrivacyAgreed) {
            AnrManager.init(application, debug, new CrashConfig(false, false, performanceConfig.anrConfig),
                    performanceConfig.fileDelay);
        }
        // Heap monitoring where the A/B switch (or a forced run) turns it on
        if (forceEnable || (performanceConfig.abTestInfo != null && performanceConfig.abTestInfo.oomEnable)) {
            OOMManager.initOOMManager(application, new OOMConfig(performanceConfig.appVersion, debug, forceEnable,
                    performanceConfig.memoryMonitorConfig), isMainProcess, performanceConfig.fileDelay);
        }
    }
}
