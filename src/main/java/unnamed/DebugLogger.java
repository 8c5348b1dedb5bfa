package unnamed;

import android.util.Log;

/**
 * Debug log of the task pools: on only while debugging is switched on (FeatureFlags2.debugEnabled).
 */
public class DebugLogger {
    public static final String TAG = "TaskDebug";

    public static boolean isEnabled() {
        return FeatureFlags2.debugEnabled;
    }

    /**
     * "@" and the name of the calling thread, to tell tasks created on different threads apart.
     */
    public static String getThreadTag() {
        return "@" + Thread.currentThread().getName();
    }

    public static void log(String message) {
        if (isEnabled()) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void print(String message) {
        log(message);
    }

    public static void logTiming(String name, String event, long millis) {
        log(name + " " + event + " " + millis + "ms");
    }

    public static void logStackTrace(String name, StackTraceElement[] trace) {
        if (!isEnabled() || trace == null) {
            return;
        }
        StringBuilder sb = new StringBuilder(String.valueOf(name));
        for (StackTraceElement element : trace) {
            sb.append("\n\tat ").append(element);
        }
        Log.d(TAG, sb.toString());
    }
}
