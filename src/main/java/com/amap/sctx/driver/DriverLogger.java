/*
 * Sends a log message to LogWriter at a level chosen by an integer code. log is the shortcut
 * without a throwable. logWithThrowable builds a LogTag, an optional LogContext and a LogEntry,
 * then dispatches the entry.
 */
package com.amap.sctx.driver;

import android.text.TextUtils;

import com.amap.sctx.log.LogContext;
import com.amap.sctx.log.LogEntry;
import com.amap.sctx.log.LogTag;
import com.amap.sctx.log.LogWriter;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DriverLogger {
    public static void log(int logLevel, boolean inforeserve001, String logTag, String inforeserve002, int inforeserve003, String inforeserve004, String message) {
        AppMethodBeat.i(101977);
        logWithThrowable(logLevel, inforeserve001, logTag, inforeserve002, inforeserve003, inforeserve004, message, null);
        AppMethodBeat.o(101977);
    }

    public static void logWithThrowable(int logLevel, boolean inforeserve001, String logTag, String inforeserve002, int inforeserve003, String inforeserve004, String message, Throwable t) {
        AppMethodBeat.i(101978);
        try {
            // The context stays null when inforeserve002 is null or empty, and inforeserve003 is
            // then ignored.
            LogContext lc = null;
            if (!TextUtils.isEmpty(inforeserve002)) {
                lc = new LogContext(inforeserve002, inforeserve003);
            }
            LogEntry logEntry = LogEntry.create(lc, new LogTag(inforeserve001, logTag, inforeserve004));
            // Code 0 goes to debug, 2 to warn and 3 to error. Any other value, including 1 or a
            // negative number, falls through to info. Only the error branch receives t.
            if (logLevel == 0) {
                LogWriter.debug(true, message, logEntry);
                AppMethodBeat.o(101978);
            } else if (logLevel == 2) {
                LogWriter.warn(true, message, logEntry);
                AppMethodBeat.o(101978);
            } else if (logLevel == 3) {
                LogWriter.error(true, message, logEntry, t);
                AppMethodBeat.o(101978);
            } else {
                LogWriter.info(true, message, logEntry);
                AppMethodBeat.o(101978);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppMethodBeat.o(101978);
        }
    }
}
