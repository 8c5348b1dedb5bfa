/*
 * Holds performance-monitoring settings parsed from a JSON object, plus a nested AbInfo for two
 * experiment flags. The constructor does all the parsing, then logs the result through toString.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class PerformanceConfig {
    private static transient IpChange $ipChange;
    public String appVersion;
    public AbInfo abTestInfo;
    public JSONObject anrConfig;
    public long fileDelay;
    public JSONObject memoryMonitorConfig;
    public boolean performanceEnable;
    public JSONObject traceConfig;
    public boolean useNewDumpCrash;

    public PerformanceConfig(String str, JSONObject jSONObject, AbInfo abInfo) {
        AppMethodBeat.i(34503);
        // The default is set before parsing so it holds when jSONObject is null or parsing throws.
        // optLong also returns 5000 when performanceFileDelay is absent or not a number.
        this.fileDelay = 5000;
        this.appVersion = str;
        this.abTestInfo = abInfo;
        // Any exception here, such as from a null jSONObject or a null abInfo, is swallowed.
        // Fields assigned before it keep their values and the rest stay at their defaults: false,
        // null or 5000.
        try {
            // A flag is true only for exactly 1. A missing key reads as 0, so false, and 2 is
            // false too.
            this.performanceEnable = jSONObject.optInt("performanceEnable") == 1;
            this.anrConfig = jSONObject.optJSONObject("anrConfig");
            this.memoryMonitorConfig = jSONObject.optJSONObject("memoryMonitorConfig");
            this.traceConfig = jSONObject.optJSONObject("traceConfig");
            this.fileDelay = jSONObject.optLong("performanceFileDelay", 5000);
            this.useNewDumpCrash = jSONObject.optInt("useNewDumpCrash") == 1;
            // A missing abTestInfo object reaches parseConfig as null, which keeps the AbInfo
            // defaults.
            this.abTestInfo.parseConfig(jSONObject.optJSONObject("abTestInfo"));
        } catch (Exception unused) {
        }
        Logs.d("Performance-PerformanceManager", toString());
        AppMethodBeat.o(34503);
    }

    @Override
    public String toString() {
        AppMethodBeat.i(34507);
        if (AndroidInstantRuntime.support($ipChange, "1316017956")) {
            String str = (String) $ipChange.ipc$dispatch("1316017956", new Object[]{this});
            AppMethodBeat.o(34507);
            return str;
        }
        String str2 = "PerformanceConfig{appVersion='" + this.appVersion + '\'' + ", performanceEnable=" + this.performanceEnable + ", anrConfig=" + this.anrConfig + ", performanceFileDelay=" + this.fileDelay + ", memoryMonitorConfig=" + this.memoryMonitorConfig + ", traceConfig=" + this.traceConfig + ", useNewDumpCrash=" + this.useNewDumpCrash + ", abTestInfo=" + this.abTestInfo + '}';
        AppMethodBeat.o(34507);
        return str2;
    }

    public static class AbInfo {
        private static transient IpChange $ipChange;
        public boolean dynamicEnable;
        public boolean oomEnable;

        public AbInfo() {
            this.oomEnable = false;
            this.dynamicEnable = false;
        }

        /**
         * Null input leaves both flags unchanged. Otherwise each flag becomes true only when its
         * key holds exactly 1, and a missing key reads as 0.
         */
        public void parseConfig(JSONObject jSONObject) {
            AppMethodBeat.i(34471);
            if (AndroidInstantRuntime.support($ipChange, "564213172")) {
                $ipChange.ipc$dispatch("564213172", new Object[]{this, jSONObject});
                AppMethodBeat.o(34471);
            } else if (jSONObject == null) {
                AppMethodBeat.o(34471);
            } else {
                this.oomEnable = jSONObject.optInt("oomEnable") == 1;
                this.dynamicEnable = jSONObject.optInt("dynamicEnable") == 1;
                AppMethodBeat.o(34471);
            }
        }

        @Override
        public String toString() {
            AppMethodBeat.i(34478);
            if (AndroidInstantRuntime.support($ipChange, "467124383")) {
                String str = (String) $ipChange.ipc$dispatch("467124383", new Object[]{this});
                AppMethodBeat.o(34478);
                return str;
            }
            String str2 = "AbInfo{oomEnable=" + this.oomEnable + ", dynamicEnable=" + this.dynamicEnable + '}';
            AppMethodBeat.o(34478);
            return str2;
        }
    }
}
