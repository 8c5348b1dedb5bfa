package unnamed;

import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * What one set-up of the web core works with: the files it loads the core from, the callbacks
 * told about its outcome, and the statistics it gathers (counters, and the event counts as text).
 */
public class SetupEnvironment {

    /**
     * One counter of the set-up.
     */
    public static class StatValue {
        public long value;
    }

    /**
     * Counts of the set-up events: init calls, security checks, successes, and each one's count of
     * the current run (the "C" fields).
     */
    public static class EventStats {
        public String ic = "0";
        public String icC = "0";
        public String sec = "0";
        public String secC = "0";
        public String suc = "0";
        public String sucC = "0";
    }

    public String newDexFilePath;
    public final Map<String, Object> newZipParams = new HashMap<>();
    public final Map<String, Object> oldDexParams = new HashMap<>();
    public ValueCallback<ConfigTarget> exceptionCallback;
    public ValueCallback<ConfigTarget> dieCallback;
    public ValueCallback<ConfigTarget> initSuccessCallback;
    public ValueCallback<ConfigTarget> setupCallback;
    public final EventStats eventStats = new EventStats();
    public final StatValue initStats = new StatValue();
    public final StatValue incStats = new StatValue();
    public final StatValue newCoreStats = new StatValue();
    public final StatValue oldCoreStats = new StatValue();
    public final StatValue initProgressStats = new StatValue();

    public static String getNewDexFilePath(SetupEnvironment env) {
        return env.newDexFilePath;
    }

    public static Map<String, Object> getNewZipParams(SetupEnvironment env) {
        return env.newZipParams;
    }

    public static Object getNewZipParam(SetupEnvironment env, String key) {
        return env.newZipParams.get(key);
    }

    public static Map<String, Object> getOldDexParams(SetupEnvironment env) {
        return env.oldDexParams;
    }

    public static ValueCallback<ConfigTarget> getExceptionCallback(SetupEnvironment env) {
        return env.exceptionCallback;
    }

    public static ValueCallback<ConfigTarget> getDieCallback(SetupEnvironment env) {
        return env.dieCallback;
    }

    public static ValueCallback<ConfigTarget> getInitSuccessCallback(SetupEnvironment env) {
        return env.initSuccessCallback;
    }

    public static ValueCallback<ConfigTarget> getSetupCallback(SetupEnvironment env) {
        return env.setupCallback;
    }

    public static EventStats getEventStats(SetupEnvironment env) {
        return env.eventStats;
    }

    public static StatValue getInitStats(SetupEnvironment env) {
        return env.initStats;
    }

    public static StatValue getIncStats(SetupEnvironment env) {
        return env.incStats;
    }

    public static StatValue getNewCoreStats(SetupEnvironment env) {
        return env.newCoreStats;
    }

    public static StatValue getOldCoreStats(SetupEnvironment env) {
        return env.oldCoreStats;
    }

    public static StatValue getInitProgressStats(SetupEnvironment env) {
        return env.initProgressStats;
    }
}
