package unnamed;

import android.util.Log;

/**
 * Writes the web core's log lines of one level ("d", "i", "w", "e") to logcat. Warnings and errors
 * are always written; debug and info only while debug logging is on.
 */
public class LogWriter2 {
    public static volatile Object[] setupInfo;

    public final String level;

    public LogWriter2(String level) {
        this.level = level;
    }

    public static boolean isEnabled(String level, String tag) {
        return "w".equals(level) || "e".equals(level) || LogFacade.debugEnabled;
    }

    public static LogWriter2 create(String level) {
        return new LogWriter2(level);
    }

    /**
     * Keeps the log settings the host passed (slot 0 is whether debug logging is on).
     */
    public static void setup(Object[] info) {
        setupInfo = info;
    }

    public final int priority() {
        switch (level) {
            case "e":
                return Log.ERROR;
            case "w":
                return Log.WARN;
            case "i":
                return Log.INFO;
            default:
                return Log.DEBUG;
        }
    }

    public void log(String tag, String message) {
        Log.println(priority(), tag, String.valueOf(message));
    }

    public void log(String tag, String message, Throwable throwable) {
        Log.println(priority(), tag, message + "\n" + Log.getStackTraceString(throwable));
    }
}
