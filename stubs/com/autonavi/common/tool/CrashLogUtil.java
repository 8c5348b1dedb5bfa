// Stand-in for the map app framework's crash tool (com.autonavi.common.tool.CrashLogUtil). It
// keeps what the app sets up (config, install-error listener, notify file, foreground flag); no
// native crash handler is installed. appendUploadFlag appends the note to each listed file.
package com.autonavi.common.tool;

import java.io.File;
import java.io.FileWriter;

public class CrashLogUtil {
    private static volatile Object config;
    private static volatile OnInstallErrorListener installErrorListener;
    private static volatile String crashNotifyFilePath;
    private static volatile boolean foreground;

    public static void initCrashLog(Object crashLogConfig) {
        config = crashLogConfig;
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
