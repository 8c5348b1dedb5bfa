package com.amap.sctx.log;

import android.content.Context;
import android.util.Log;

/**
 * 注释: 司乘同显日志输出。driverMode 为 true 表示司机端日志，false 表示乘客端日志
 */
public class Logger2 {
    private static final String TAG = "SCTX";
    public static volatile boolean debugEnabled = false;
    private static volatile boolean enabled = true;
    private static volatile int logMode = 0;

    protected Logger2() {
    }

    public static void setEnabled(Context context, boolean enable) {
        enabled = enable;
    }

    public static void init(Context context, boolean driverMode) {
        setEnabled(context, true);
    }

    public static void shutdown(boolean driverMode) {
        flush(driverMode);
    }

    public static int getLogMode() {
        return logMode;
    }

    private static String format(boolean driverMode, String message, LogEntry entry) {
        return (driverMode ? "[driver]" : "[passenger]") + (entry == null ? "" : entry.toString()) + " " + message;
    }

    public static void debug(boolean driverMode, String message, LogEntry entry) {
        if (enabled && debugEnabled) {
            Log.d(TAG, format(driverMode, message, entry));
        }
    }

    public static void info(boolean driverMode, String message, LogEntry entry) {
        if (enabled) {
            Log.i(TAG, format(driverMode, message, entry));
        }
    }

    public static void warn(boolean driverMode, String message, LogEntry entry) {
        if (enabled) {
            Log.w(TAG, format(driverMode, message, entry));
        }
    }

    public static void error(boolean driverMode, String message, LogEntry entry, Throwable t) {
        if (enabled) {
            Log.e(TAG, format(driverMode, message, entry), t);
        }
    }

    public static void log(boolean driverMode, String message, LogEntry entry) {
        info(driverMode, message, entry);
    }

    public static void log(boolean driverMode, String message, LogEntry entry, Throwable t) {
        if (enabled) {
            Log.i(TAG, format(driverMode, message, entry), t);
        }
    }

    public static void logDebug(boolean driverMode, String message, LogEntry entry) {
        debug(driverMode, message, entry);
    }

    public static void logInfo(boolean driverMode, String message, LogEntry entry) {
        info(driverMode, message, entry);
    }

    public static void logWarn(boolean driverMode, String message, LogEntry entry) {
        warn(driverMode, message, entry);
    }

    public static void logError(boolean driverMode, String message, LogEntry entry, Throwable t) {
        error(driverMode, message, entry, t);
    }

    /**
     * Writes a queued record, on the thread that handles it.
     */
    public static void write(LogRecord record, boolean driverMode, LogMessageRecord messageRecord) {
        if (enabled && record != null) {
            Log.println(record.level <= 0 ? Log.INFO : record.level, TAG,
                    (driverMode ? "[driver]" : "[passenger]") + " " + record.message);
        }
    }

    public static void record(LogRecord record, boolean driverMode, LogMessageRecord messageRecord) {
        write(record, driverMode, messageRecord);
    }

    public static void logRecord(LogRecord record, boolean driverMode, LogMessageRecord messageRecord) {
        write(record, driverMode, messageRecord);
    }

    public static void flush(boolean driverMode) {
    }
}
