/*
 * Process-wide SDK settings, reached through a holder-class singleton that is created on first
 * access; defaults are 10 retries and a 1500 ms timeout.
 */
package unnamed;

public class SdkConfig {
    public int retryCount = 10;
    public int timeoutMillis = 1500;

    public static final class SingletonHolder {
        public static final SdkConfig INSTANCE = new SdkConfig();

        public static SdkConfig getInstance() {
            return INSTANCE;
        }

    }

    public SdkConfig() {

    }


    public static SdkConfig getInstance() {
        return SingletonHolder.getInstance();
    }
}
