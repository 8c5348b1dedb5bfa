/*
 * Builds log text that names the calling method and line. When debugEnabled is true, each log
 * method captures the current stack trace. parseCaller reads the frame just above the logging
 * call, and formatLog prefixes "[method():line]" to the message. The caller's file name, without
 * ".java", is taken as the tag. The stack is not captured while the flag is false.
 */
package unnamed;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class Logger4 {
    public static boolean debugEnabled = false;

    public static String format(String msg, Object... args) {
        AppMethodBeat.i(10245);

        // With no arguments the message is returned unchanged, so a literal '%' is safe. With
        // arguments, a mismatched pattern makes String.format throw.
        if (args.length != 0) {
            msg = String.format(msg, args);
        }

        AppMethodBeat.o(10245);
        return msg;
    }

    public static String formatLog(CallerInfo caller, String msg, Object... args) {
        AppMethodBeat.i(10241);

        String formattedMsg = "[" + caller.methodName + "():" + caller.lineNumber
                + "]" + format(msg, args);

        AppMethodBeat.o(10241);
        return formattedMsg;
    }

    public static CallerInfo parseCaller(StackTraceElement[] sts) {
        AppMethodBeat.i(10244);

        CallerInfo callerInfo = new CallerInfo();

        // Frame 0 is where the Throwable was created, inside the logging method itself, so frame 1
        // is its caller. With fewer than two frames the fields keep null and 0.
        if (sts.length > 1) {
            callerInfo.fileName = sts[1].getFileName();

            if (callerInfo.fileName.endsWith(".java")) {
                // Strips the five characters of ".java", so "Loader.java" becomes "Loader".
                callerInfo.fileName = callerInfo.fileName.substring(0, callerInfo.fileName.length() - 5);
            }

            callerInfo.methodName = sts[1].getMethodName();
            callerInfo.lineNumber = sts[1].getLineNumber();
        }

        AppMethodBeat.o(10244);
        return callerInfo;
    }

    public static void logDebug(String msg, Object... args) {
        AppMethodBeat.i(10272);

        if (debugEnabled) {
            CallerInfo callerInfo = parseCaller(new Throwable().getStackTrace());

            String formattedLog = formatLog(callerInfo, msg, args);

            String tag = callerInfo.fileName;
        }

        AppMethodBeat.o(10272);
    }

    public static void logInfo(String msg, Object... args) {
        AppMethodBeat.i(10262);

        if (debugEnabled) {
            CallerInfo callerInfo = parseCaller(new Throwable().getStackTrace());

            String formattedLog = formatLog(callerInfo, msg, args);

            String tag = callerInfo.fileName;
        }

        AppMethodBeat.o(10262);

    }

    public static void logWarn(String msg, Object... args) {
        AppMethodBeat.i(10267);

        if (debugEnabled) {
            CallerInfo callerInfo = parseCaller(new Throwable().getStackTrace());

            String formattedLog = formatLog(callerInfo, msg, args);

            String tag = callerInfo.fileName;
        }

        AppMethodBeat.o(10267);
    }

    public static void logThrowable(Throwable e) {
        AppMethodBeat.i(10274);

        if (debugEnabled) {
            // Uses the exception's own trace, so the tag comes from frame 1 of where e was
            // created, not from the caller of logThrowable.
            String tag = parseCaller(e.getStackTrace()).fileName;
        }

        AppMethodBeat.o(10274);
    }

    public static class CallerInfo {
        public String fileName;
        public String methodName;
        public int lineNumber;
    }
}
