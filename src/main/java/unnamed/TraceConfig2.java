/*
 * Builds switches for performance monitoring (FPS, trace, startup, signal ANR trace and memory
 * collection, plus a collection interval) from debug flags or a remote JSON object. The class also
 * acts as an IDynamicConfig whose typed get methods return the caller's default unless $ipChange
 * takes the call. The constructor first resets every field, then applies either a fixed debug
 * setup or the JSON values. In the JSON, a switch is on only when its key holds the integer 1.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mrs.plugin.IDynamicConfig;

import org.json.JSONObject;

public class TraceConfig2 implements IDynamicConfig {
    private static transient IpChange $ipChange;

    public boolean fpsEnabled = false;

    public boolean traceEnabled = false;
    public boolean startupEnabled = false;

    public boolean signalAnrTraceEnabled = false;

    public boolean memoryCollectEnabled = false;

    /**
     * Stays at 600000 unless the fixed setup or the JSON changes it.
     */
    public long memoryCollectInterval = 600000;

    public TraceConfig2(boolean isDebug, boolean isForced, JSONObject config) {
        AppMethodBeat.i(6157);
        // Repeats the field initialisers so that every field starts from the same defaults before
        // either branch runs.
        this.memoryCollectInterval = 600000;
        this.fpsEnabled = false;
        this.traceEnabled = false;
        this.startupEnabled = false;
        this.signalAnrTraceEnabled = false;
        this.memoryCollectEnabled = false;
        // either flag selects a fixed setup instead of the remote config
        if (isDebug || isForced) {
            // In the fixed setup, trace, startup and memory collection are on, FPS and signal ANR
            // trace stay off, and the interval drops to 60000, a tenth of the default.
            this.fpsEnabled = false;
            this.traceEnabled = true;
            this.startupEnabled = true;
            this.signalAnrTraceEnabled = false;
            this.memoryCollectEnabled = true;
            this.memoryCollectInterval = 60000;
            AppMethodBeat.o(6157);
            return;
        }
        // A null config leaves every switch off and the interval at 600000.
        if (config != null) {
            try {
                // optInt returns the fallback 0 for a missing or non-numeric value. So enableTrace
                // set to 1 turns tracing on, while 0, 2 or a missing key leave it off.
                this.fpsEnabled = config.optInt("enableFPS", 0) == 1;
                this.traceEnabled = config.optInt("enableTrace", 0) == 1;
                this.startupEnabled = config.optInt("enableStartup", 0) == 1;
                this.signalAnrTraceEnabled = config.optInt("enableSignalAnrTrace", 0) == 1;
                this.memoryCollectEnabled = config.optInt("enableMemoryCollect", 0) == 1;
                // A missing or non-numeric interval keeps 600000.
                this.memoryCollectInterval = config.optLong("memoryCollectInterval", 600000);
            } catch (Exception ignored) {
            }
        }
        AppMethodBeat.o(6157);
    }

    @Override
    public int get(String key, int defaultValue) {
        AppMethodBeat.i(6173);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1379383044")) {
            int patched = (Integer) change.ipc$dispatch("-1379383044", new Object[]{this, key, defaultValue});
            AppMethodBeat.o(6173);
            return patched;
        }
        AppMethodBeat.o(6173);
        // The key is never read, so every lookup through this method yields the caller's
        // defaultValue.
        return defaultValue;
    }

    @Override
    public long get(String key, long defaultValue) {
        AppMethodBeat.i(6177);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1379382082")) {
            long patched = (Long) change.ipc$dispatch("-1379382082", new Object[]{this, key, defaultValue});
            AppMethodBeat.o(6177);
            return patched;
        }
        AppMethodBeat.o(6177);
        // Like the int variant, this ignores the key and returns the default.
        return defaultValue;
    }

    @Override
    public String get(String key, String defaultValue) {
        AppMethodBeat.i(6165);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1764807524")) {
            String patched = (String) change.ipc$dispatch("-1764807524", new Object[]{this, key, defaultValue});
            AppMethodBeat.o(6165);
            return patched;
        }
        AppMethodBeat.o(6165);
        // Returns the caller's default string, which may be null.
        return defaultValue;
    }

    @Override
    public float get(String key, float defaultValue) {
        AppMethodBeat.i(6180);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1379385930")) {
            float patched = (Float) change.ipc$dispatch("-1379385930", new Object[]{this, key, defaultValue});
            AppMethodBeat.o(6180);
            return patched;
        }
        AppMethodBeat.o(6180);
        // The key is ignored here as well.
        return defaultValue;
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        AppMethodBeat.i(6179);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1379366690")) {
            boolean patched = (Boolean) change.ipc$dispatch("-1379366690", new Object[]{this, key, defaultValue});
            AppMethodBeat.o(6179);
            return patched;
        }
        AppMethodBeat.o(6179);
        // The key is ignored, so boolean lookups always get the caller's default.
        return defaultValue;
    }
}
