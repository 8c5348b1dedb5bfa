package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Date;
import java.util.List;

/**
 * ANR capture below API 21: watches /data/anr for a written traces file, takes this process's
 * part of it, writes it as an ANR tombstone and tells the callbacks. From API 21 the native
 * handler catches ANRs instead.
 */
public final class AnrHandler {
    private static final AnrHandler instance = new AnrHandler();
    private static final long ANR_TIMEOUT_MS = 15 * 1000;

    private final Date startTime = new Date();
    private Context context;
    private int pid;
    private String processName;
    private String appId;
    private String appVersion;
    private boolean checkProcessState;
    private boolean dumpFds;
    private CrashCallback callback;
    private CrashCallback anrFastCallback;
    private long lastTime = 0;
    private FileObserver fileObserver = null;

    public static AnrHandler getInstance() {
        return instance;
    }

    /**
     * The logcat line counts and dumpNetworkInfo are taken for the native side's format; no
     * logcat or network section is written here.
     */
    public void initialize(Context context, int pid, String processName, String appId, String appVersion,
                           String logDir, boolean checkProcessState, int logcatSystemLines, int logcatEventsLines,
                           int logcatMainLines, boolean dumpFds, boolean dumpNetworkInfo,
                           CrashCallback callback, CrashCallback anrFastCallback) {
        AppMethodBeat.i(56851);
        this.context = context;
        this.pid = pid;
        this.processName = TextUtils.isEmpty(processName) ? "unknown" : processName;
        this.appId = appId;
        this.appVersion = appVersion;
        this.checkProcessState = checkProcessState;
        this.dumpFds = dumpFds;
        this.callback = callback;
        this.anrFastCallback = anrFastCallback;
        fileObserver = new FileObserver("/data/anr/", FileObserver.CLOSE_WRITE) {
            @Override
            public void onEvent(int event, String path) {
                if (path != null && path.contains("trace")) {
                    handleAnr("/data/anr/" + path);
                }
            }
        };
        try {
            fileObserver.startWatching();
        } catch (Exception e) {
            fileObserver = null;
        }
        AppMethodBeat.o(56851);
    }

    synchronized void handleAnr(String tracePath) {
        long now = System.currentTimeMillis();
        // One traces file is written several times for one ANR
        if (now - lastTime < ANR_TIMEOUT_MS) {
            return;
        }
        if (checkProcessState && !waitForNotResponding()) {
            return;
        }
        String trace = getTrace(tracePath);
        if (TextUtils.isEmpty(trace)) {
            return;
        }
        lastTime = now;
        if (anrFastCallback != null) {
            try {
                anrFastCallback.onCrash(null, null);
            } catch (Exception ignored) {
            }
        }
        Date anrTime = new Date(now);
        String emergency = JavaCrashHandler.getHead(startTime, anrTime, "anr", appId, appVersion)
                + "pid: " + pid + "  >>> " + processName + " <<<\n\n"
                + "other threads:\n" + trace + "\n";
        String logPath = null;
        File logFile = NativeConfig.getInstance().createLogFile(NativeConfig.getInstance()
                .newLogName(anrTime, appVersion, processName, NativeConfig.ANR_SUFFIX));
        if (logFile != null) {
            try (FileWriter writer = new FileWriter(logFile, false)) {
                writer.write(emergency);
                emergency = null;
                if (dumpFds) {
                    writer.write(JavaCrashHandler.openFiles());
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

    private boolean waitForNotResponding() {
        long deadline = System.currentTimeMillis() + ANR_TIMEOUT_MS;
        while (!isNotResponding()) {
            if (System.currentTimeMillis() >= deadline) {
                return false;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    private boolean isNotResponding() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.ProcessErrorStateInfo> errors = am.getProcessesInErrorState();
        if (errors != null) {
            for (ActivityManager.ProcessErrorStateInfo info : errors) {
                if (info.pid == pid && info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This process's block of the traces file, from "----- pid N at" to "----- end N -----".
     */
    private String getTrace(String tracePath) {
        StringBuilder sb = new StringBuilder();
        boolean inBlock = false;
        try (BufferedReader reader = new BufferedReader(new FileReader(tracePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!inBlock && line.startsWith("----- pid " + pid + " at ")) {
                    inBlock = true;
                } else if (inBlock && line.startsWith("----- end " + pid + " ")) {
                    break;
                } else if (inBlock) {
                    sb.append(line).append('\n');
                }
            }
        } catch (Exception e) {
            return null;
        }
        return sb.toString();
    }
}
