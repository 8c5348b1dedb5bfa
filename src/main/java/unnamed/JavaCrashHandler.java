package unnamed;

import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Catches uncaught Java exceptions: writes a tombstone (head, java stack trace, open files and
 * other threads as asked), tells the callback, closes the activities and then hands the
 * exception on to the handler that was there before (rethrow) or ends the process.
 */
public final class JavaCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final JavaCrashHandler instance = new JavaCrashHandler();
    static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private final Date startTime = new Date();
    private int pid;
    private String processName;
    private String appId;
    private String appVersion;
    private boolean rethrow;
    private boolean dumpFds;
    private boolean dumpAllThreads;
    private int dumpAllThreadsCountMax;
    private String[] dumpAllThreadsWhiteList;
    private CrashCallback callback;
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    public static JavaCrashHandler getInstance() {
        return instance;
    }

    /**
     * The logcat line counts and dumpNetworkInfo are taken for the native side's format; this
     * handler writes no logcat or network section.
     */
    public void initialize(int pid, String processName, String appId, String appVersion, String logDir,
                           boolean rethrow, int logcatSystemLines, int logcatEventsLines, int logcatMainLines,
                           boolean dumpFds, boolean dumpNetworkInfo, boolean dumpAllThreads,
                           int dumpAllThreadsCountMax, String[] dumpAllThreadsWhiteList, CrashCallback callback) {
        AppMethodBeat.i(56841);
        this.pid = pid;
        this.processName = TextUtils.isEmpty(processName) ? "unknown" : processName;
        this.appId = appId;
        this.appVersion = appVersion;
        this.rethrow = rethrow;
        this.dumpFds = dumpFds;
        this.dumpAllThreads = dumpAllThreads;
        this.dumpAllThreadsCountMax = dumpAllThreadsCountMax;
        this.dumpAllThreadsWhiteList = dumpAllThreadsWhiteList;
        this.callback = callback;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        AppMethodBeat.o(56841);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Put the previous handler back first, so a second crash while writing goes there
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        try {
            handleException(thread, throwable);
        } catch (Exception ignored) {
        }
        if (rethrow) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        } else {
            ApplicationTracker.getInstance().finishAllActivities();
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    private void handleException(Thread thread, Throwable throwable) {
        Date crashTime = new Date();
        String emergency = getHead(startTime, crashTime, "java", appId, appVersion)
                + "pid: " + pid + ", tid: " + Process.myTid() + ", name: " + thread.getName()
                + "  >>> " + processName + " <<<\n\n"
                + "java stacktrace:\n" + stackTrace(throwable) + "\n";
        String logPath = null;
        File logFile = NativeConfig.getInstance().createLogFile(NativeConfig.getInstance()
                .newLogName(crashTime, appVersion, processName, NativeConfig.JAVA_SUFFIX));
        if (logFile != null) {
            try (FileWriter writer = new FileWriter(logFile, false)) {
                writer.write(emergency);
                // The head went in, so the callback is not given it as emergency
                emergency = null;
                if (dumpFds) {
                    writer.write(openFiles());
                }
                writer.write("foreground:\n" + (ApplicationTracker.getInstance().isForeground() ? "yes" : "no") + "\n\n");
                if (dumpAllThreads) {
                    writer.write(otherThreads(thread));
                }
                logPath = logFile.getAbsolutePath();
            } catch (Exception ignored) {
            }
        }
        if (callback != null) {
            try {
                callback.onCrash(logPath, emergency);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The head lines that the tombstone parser reads: maker, type, times, app and device.
     */
    static String getHead(Date startTime, Date crashTime, String crashType, String appId, String appVersion) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        return "*** *** *** *** *** *** *** *** *** *** *** *** *** *** *** ***\n"
                + "Tombstone maker: 'xCrash 3.1.0'\n"
                + "Crash type: '" + crashType + "'\n"
                + "Start time: '" + format.format(startTime) + "'\n"
                + "Crash time: '" + format.format(crashTime) + "'\n"
                + "App ID: '" + appId + "'\n"
                + "App version: '" + appVersion + "'\n"
                + "API level: '" + Build.VERSION.SDK_INT + "'\n"
                + "OS version: '" + Build.VERSION.RELEASE + "'\n"
                + "ABI list: '" + TextUtils.join(",", Build.SUPPORTED_ABIS) + "'\n"
                + "Manufacturer: '" + Build.MANUFACTURER + "'\n"
                + "Brand: '" + Build.BRAND + "'\n"
                + "Model: '" + Build.MODEL + "'\n"
                + "Build fingerprint: '" + Build.FINGERPRINT + "'\n";
    }

    private static String stackTrace(Throwable throwable) {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    static String openFiles() {
        StringBuilder sb = new StringBuilder("open files:\n");
        File[] fds = new File("/proc/self/fd").listFiles();
        if (fds != null) {
            for (File fd : fds) {
                String target = null;
                try {
                    target = fd.getCanonicalPath();
                } catch (Exception ignored) {
                }
                sb.append("    fd ").append(fd.getName()).append(": ").append(target).append('\n');
            }
        }
        return sb.append('\n').toString();
    }

    /**
     * The other threads' stacks, only those whose name matches the white list when there is
     * one, and at most dumpAllThreadsCountMax of them when that is above 0.
     */
    private String otherThreads(Thread crashedThread) {
        ArrayList<Pattern> whiteList = new ArrayList<>();
        if (dumpAllThreadsWhiteList != null) {
            for (String regex : dumpAllThreadsWhiteList) {
                try {
                    whiteList.add(Pattern.compile(regex));
                } catch (Exception ignored) {
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        int dumped = 0;
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (thread == crashedThread || !matches(whiteList, thread.getName())) {
                continue;
            }
            if (dumpAllThreadsCountMax > 0 && dumped >= dumpAllThreadsCountMax) {
                break;
            }
            sb.append("--- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---\n");
            sb.append("pid: ").append(pid).append(", tid: ").append(thread.getId()).append(", name: ")
                    .append(thread.getName()).append("  >>> ").append(processName).append(" <<<\n\n");
            sb.append("java stacktrace:\n");
            for (StackTraceElement element : entry.getValue()) {
                sb.append("    at ").append(element).append('\n');
            }
            sb.append('\n');
            dumped++;
        }
        if (dumped > 0) {
            sb.append("+++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++ +++\n");
        }
        return sb.toString();
    }

    private static boolean matches(ArrayList<Pattern> whiteList, String name) {
        if (whiteList.isEmpty()) {
            return true;
        }
        for (Pattern pattern : whiteList) {
            if (pattern.matcher(name).matches()) {
                return true;
            }
        }
        return false;
    }
}
