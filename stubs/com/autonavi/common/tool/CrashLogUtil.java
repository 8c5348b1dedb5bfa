// Stand-in for the map app framework's crash tool (com.autonavi.common.tool.CrashLogUtil). It
// keeps what the app sets up (config, install-error listener, notify file, foreground flag);
// initCrashLog installs a default uncaught-exception handler (no native one) that writes a
// crashlog_<millis>.txt in the app's files directory (time, the config's version, thread, stack
// trace, CrashLogRecorder's values and lines), writes "1" to the notify file when one is set, asks
// the install-error listener about its dialog and hands the throwable to the handler before it.
// appendUploadFlag appends the note to each listed file.
package com.autonavi.common.tool;

import com.autonavi.amap.app.AMapAppGlobal;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import unnamed.CrashLogConfig;

public class CrashLogUtil {
    private static volatile CrashLogConfig config;
    private static volatile OnInstallErrorListener installErrorListener;
    private static volatile String crashNotifyFilePath;
    private static volatile boolean foreground;

    public static void initCrashLog(CrashLogConfig crashLogConfig) {
        config = crashLogConfig;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, th) -> {
            try {
                writeCrashLog(thread, th);
            } catch (Exception ignored) {
            }
            try {
                OnInstallErrorListener listener = installErrorListener;
                if (listener != null && listener.needShowErrorReportDialog(th)) {
                    listener.showErrorReportDialog(th);
                }
            } catch (Exception ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, th);
            }
        });
    }

    private static void writeCrashLog(Thread thread, Throwable th) throws Exception {
        long now = System.currentTimeMillis();
        File file = new File(AMapAppGlobal.getApplication().getFilesDir(), "crashlog_" + now + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(now)));
            out.println("version: " + config.versionName + " (" + config.versionCode + ")");
            out.println("thread: " + thread.getName());
            th.printStackTrace(out);
            for (Map.Entry<String, String> entry : CrashLogRecorder.getValues().entrySet()) {
                out.println(entry.getKey() + ": " + entry.getValue());
            }
            for (String line : CrashLogRecorder.getLogs()) {
                out.println(line);
            }
        }
        if (crashNotifyFilePath != null) {
            try (FileWriter writer = new FileWriter(crashNotifyFilePath)) {
                writer.write("1");
            }
        }
    }

    public static Object getConfig() {
        return config;
    }

    public static void setOnInstallErrorListener(OnInstallErrorListener listener) {
        installErrorListener = listener;
    }

    public static OnInstallErrorListener getOnInstallErrorListener() {
        return installErrorListener;
    }

    public static void setCrashNotifyFilePath(String path) {
        crashNotifyFilePath = path;
    }

    public static String getCrashNotifyFilePath() {
        return crashNotifyFilePath;
    }

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void appendUploadFlag(File[] files, String flag) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file == null || !file.exists()) {
                continue;
            }
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(flag);
            } catch (Exception ignored) {
            }
        }
    }
}
