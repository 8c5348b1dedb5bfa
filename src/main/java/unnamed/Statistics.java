package unnamed;

import android.util.Pair;

import java.util.HashMap;

/**
 * The web core's set-up events: each named event is counted in StatsCollector.statsMap; a failed
 * one is logged too, and an entry nobody took is logged with its details.
 */
public class Statistics {
    public static final Statistics instance = new Statistics();
    public static final Reporter reporter = new Reporter();

    /**
     * Counts one more occurrence of the named event.
     */
    public void record(String name) {
        if (name == null) {
            return;
        }
        StatsCollector.statsMap.merge(name, 1, Integer::sum);
    }

    /**
     * Static entry to the shared instance, for code that records without holding it.
     */
    public static final class Recorder {
        public static void record(String name) {
            instance.record(name);
        }
    }

    public static final class Reporter {
        public void reportFailure(String name) {
            instance.record(name);
            Logger3.logWarn("Statistics", "failure: " + name);
        }

        public void reportUnsent(Pair<String, HashMap<String, String>> entry) {
            instance.record(entry.first);
            EventLogger.logMap("sdk", entry.first, entry.second);
        }
    }
}
