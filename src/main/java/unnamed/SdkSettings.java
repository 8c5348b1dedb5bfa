package unnamed;

/**
 * The web core set-up's settings for this process: whether a set-up takes the config it was given
 * instead of finding the core again (enabled), and that config, which the core start-up applies.
 */
public final class SdkSettings {
    public static volatile boolean enabled;
    public static volatile SdkHost config;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Reports which core the set-up took, as the stats' set-up mode (2 for the system web view, 5
     * for a shared core).
     */
    public static void report(int mode) {
        StatsCollector.setMode(mode);
    }
}
