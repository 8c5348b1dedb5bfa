package unnamed;

/**
 * What the crash tool records of the app in each dump: its version.
 */
public class CrashLogConfig {
    public final String versionName;
    public final int versionCode;

    public CrashLogConfig() {
        this.versionName = AppEnvUtil.getVersionName();
        this.versionCode = AppEnvUtil.getVersionCode();
    }
}
