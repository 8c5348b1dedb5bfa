/*
 * Static logging entry points that route each message to a LogWriter2 for its level letter "d",
 * "e", "i" or "w". Writers are created lazily and cached in a shared concurrent map. Each call
 * first asks LogWriter2.isEnabled with the level and tag; if that is false, no writer is made and
 * the message is dropped. setDebugEnabled records the debug flag and, given a five-element array,
 * writes the flag into slot 0 and passes the array to LogWriter2.setup.
 */
package unnamed;

import com.uc.webview.export.annotations.Interface;

import java.util.concurrent.ConcurrentHashMap;

@Interface
public class LogFacade {
    public static boolean debugEnabled;
    public static final ConcurrentHashMap<String, LogWriter2> loggers;

    public static void logDebug(String name, String message) {
        LogWriter2 logWriter = getLogger("d", name);
        if (logWriter != null) {
            logWriter.log(name, message);
        }
    }

    public static void logDebugThrowable(String name, String message, Throwable throwable) {
        LogWriter2 logWriter = getLogger("d", name);
        if (logWriter != null) {
            logWriter.log(name, message, throwable);
        }
    }

    public static void logError(String name, String message) {
        LogWriter2 logWriter = getLogger("e", name);
        if (logWriter != null) {
            logWriter.log(name, message);
        }
    }

    public static void logErrorThrowable(String name, String message, Throwable throwable) {
        LogWriter2 logWriter = getLogger("e", name);
        if (logWriter != null) {
            logWriter.log(name, message, throwable);
        }
    }

    public static void logInfo(String name, String message) {
        LogWriter2 logWriter = getLogger("i", name);
        if (logWriter != null) {
            logWriter.log(name, message);
        }
    }

    public static void logInfoThrowable(String name, String message, Throwable throwable) {
        LogWriter2 logWriter = getLogger("i", name);
        if (logWriter != null) {
            logWriter.log(name, message, throwable);
        }
    }

    public static void logWarn(String name, String message) {
        LogWriter2 logWriter = getLogger("w", name);
        if (logWriter != null) {
            logWriter.log(name, message);
        }
    }

    public static void logWarnThrowable(String name, String message, Throwable throwable) {
        LogWriter2 logWriter = getLogger("w", name);
        if (logWriter != null) {
            logWriter.log(name, message, throwable);
        }
    }

    /**
     * Only the level keys the cache, so all tags at one level share one writer, while the tag
     * still counts in the enabled check. Returns null when disabled, which every log method
     * checks.
     */
    public static LogWriter2 getLogger(String level, String tag) {
        if (LogWriter2.isEnabled(level, tag)) {
            ConcurrentHashMap<String, LogWriter2> concurrentHashMap = loggers;
            if (concurrentHashMap.containsKey(level)) {
                return concurrentHashMap.get(level);
            }
            LogWriter2 logger = LogWriter2.create(level);
            concurrentHashMap.put(level, logger);
            return logger;
        }
        return null;
    }

    public static void setDebugEnabled(boolean enabled, Object[] info) {
        debugEnabled = enabled;
        // A null array or any length other than 5 leaves LogWriter2 setup untouched, though
        // debugEnabled is still updated.
        if (info != null && info.length == 5) {
            // The boolean is autoboxed into slot 0, overwriting whatever the caller put there.
            info[0] = enabled;
            LogWriter2.setup(info);
        }
    }

    static {
        loggers = new ConcurrentHashMap<String, LogWriter2>();
    }
}
