package unnamed;

/**
 * The A/B switches handed to the performance config. Both stay off until set from a config.
 */
public class ExtraConfigProvider {
    public static volatile PerformanceConfig.AbInfo abInfo = new PerformanceConfig.AbInfo();

    public static PerformanceConfig.AbInfo get() {
        return abInfo;
    }
}
