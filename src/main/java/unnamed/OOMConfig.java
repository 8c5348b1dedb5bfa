/*
 * Builds leak-collection settings for the given name. The defaults are both leak checks off, a
 * 600000 interval and a maximum SDK version of 33. A debug or forced run turns both checks on,
 * sets the interval to 60000 and ignores the JSON. Otherwise any non-null JSON object overrides
 * the defaults key by key.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class OOMConfig {
    public long collectInterval;
    public boolean enableJavaLeak;
    public boolean enableNativeLeak;
    public int maxSdkVersion;
    public String name;

    public OOMConfig(String name, boolean debug, boolean forceEnable, JSONObject config) {
        AppMethodBeat.i(13766);
        this.collectInterval = 600000;
        this.enableJavaLeak = false;
        this.enableNativeLeak = false;
        this.maxSdkVersion = 33;
        this.name = name;
        if (debug || forceEnable) {
            this.enableJavaLeak = true;
            this.enableNativeLeak = true;
            this.collectInterval = 60000;
            AppMethodBeat.o(13766);
            return;
        }
        if (config != null) {
            try {
                // Only the value 1 turns a check on. A missing key makes optInt return 0, which
                // gives false.
                this.enableJavaLeak = config.optInt("enableJavaLeak") == 1;
                this.enableNativeLeak = config.optInt("enableNativeLeak") == 1;
                // A missing key keeps the default: with no leakCollectInterval the interval stays
                // 600000, and with no maxSDKVersion the version stays 33.
                this.collectInterval = config.optLong("leakCollectInterval", 600000);
                this.maxSdkVersion = config.optInt("maxSDKVersion", 33);
            } catch (Exception e) {
                // keep the values set so far
            }
        }
        AppMethodBeat.o(13766);
    }
}
