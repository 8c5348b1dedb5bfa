/*
 * Appends a runtime snapshot of the current process to the shared logBuff: optional thread
 * details, JVM and system memory, the Debug.MemoryInfo breakdown for this pid, native heap sizes,
 * and the raw lines of /proc/<pid>/status, limits and stat. build() runs these steps in that order
 * and calls the static helpers memoryInfo and processInfo, which write into the same buffer. The
 * inherited Application field app must be set through setApp before build, since SystemUtil and
 * Formatter use it; setThread is optional. An Exception in build ends the remaining sections, but
 * the builder is still returned with whatever was written.
 */
package com.autonavi.crash.dumpcrash.builder;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Debug;
import android.text.format.Formatter;

import androidx.annotation.NonNull;

import com.autonavi.crash.utils.IOUtil;
import com.autonavi.crash.utils.LogUtil;
import com.autonavi.crash.utils.SystemUtil;

import java.io.File;
import java.util.Map;

/**
 * 进程信息相关
 */
public class ProcessInfoBuilder extends Builder {

    /**
     * Optional; when null, the thread section is omitted entirely.
     */
    private Thread thread;

    private ProcessInfoBuilder(StringBuilder logBuff, char[] chBuff) {
        this.logBuff = logBuff;
        this.chBuff = chBuff;
    }

    /**
     * Writes the per-heap PSS and dirty counters first, then the totals, all taken unchanged from
     * Debug.MemoryInfo, which reports them in kilobytes.
     */
    private static void memoryInfo(StringBuilder logBuff, Debug.MemoryInfo memoryInfo) {
        logBuff.append("\t").append("DalvikPSS: ").append(memoryInfo.dalvikPss).append('\n');
        logBuff.append("\t").append("DalvikPrivateDirty: ").append(memoryInfo.dalvikPrivateDirty).append('\n');
        logBuff.append("\t").append("DalvikShareDirty: ").append(memoryInfo.dalvikSharedDirty).append('\n');
        logBuff.append("\t").append("NativePSS: ").append(memoryInfo.nativePss).append('\n');
        logBuff.append("\t").append("NativePrivateDirty: ").append(memoryInfo.nativePrivateDirty).append('\n');
        logBuff.append("\t").append("NativeShareDirty: ").append(memoryInfo.nativeSharedDirty).append('\n');

        logBuff.append("\t").append("OtherPSS: ").append(memoryInfo.otherPss).append('\n');
        logBuff.append("\t").append("OtherShareDirty: ").append(memoryInfo.otherSharedDirty).append('\n');
        logBuff.append("\t").append("OtherPrivateDirty: ").append(memoryInfo.otherPrivateDirty).append('\n');

        logBuff.append("\t").append("TotalPSS: ").append(memoryInfo.getTotalPss()).append('\n');
        logBuff.append("\t").append("TotalPrivateDirty: ").append(memoryInfo.getTotalPrivateDirty()).append('\n');
        logBuff.append("\t").append("TotalSharedDirty: ").append(memoryInfo.getTotalSharedDirty()).append('\n');

        // The clean and swappable totals are guarded by API level because those getters first
        // exist in KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            logBuff.append("\t").append("TotalPrivateClean: ").append(memoryInfo.getTotalPrivateClean()).append('\n');
            logBuff.append("\t").append("TotalSharedClean: ").append(memoryInfo.getTotalSharedClean()).append('\n');
            logBuff.append("\t").append("TotalSwappablePss: ").append(memoryInfo.getTotalSwappablePss()).append('\n');
        }

        logBuff.append('\n');
        // The heading is written on every API level, so on devices below 23 it appears with
        // nothing under it.
        logBuff.append("Memory Summary (API 23+): ").append('\n');
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each stats entry becomes one tab-indented "key: value" line, in the map's iteration
            // order.
            for (Map.Entry<String, String> entry : memoryInfo.getMemoryStats().entrySet()) {
                logBuff.append("\t").append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
    }

    public static ProcessInfoBuilder newBuilder(@NonNull StringBuilder logBuff, @NonNull char[] chBuff) {
        return new ProcessInfoBuilder(logBuff, chBuff);
    }

    /**
     * Each line of a proc file is copied with a tab indent under its own heading, and the files
     * are read in a fixed order, so the sections appear as status, then limits, then stat.
     */
    private static void processInfo(StringBuilder logBuff, int pid) {
        // Throwable is caught here, so an unreadable proc file stops only the later proc sections
        // and not the enclosing build. For example, if limits cannot be read, stat is skipped, but
        // build still appends its final newline.
        try {
            logBuff.append("\n/proc/pid/status:\n");
            IOUtil.readFile(new File("/proc/" + pid + "/status"), line -> {
                logBuff.append("\t").append(line).append("\n");
                return false;
            });

            logBuff.append("\n/proc/pid/limits:\n");
            IOUtil.readFile(new File("/proc/" + pid + "/limits"), line -> {
                logBuff.append("\t").append(line).append("\n");
                return false;
            });

            logBuff.append("\n/proc/pid/stat:\n");
            IOUtil.readFile(new File("/proc/" + pid + "/stat"), line -> {
                logBuff.append("\t").append(line).append("\n");
                return false;
            });
        } catch (Throwable e) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", e.getMessage());
            }
        }
    }

    @Override
    public Builder build(boolean isRemoveLog) {
        try {
            // delete keeps the same StringBuilder object, so any other builder sharing it sees the
            // emptied buffer.
            if (isRemoveLog) {
                logBuff.delete(0, logBuff.length());
            }

            // The pid is read once, so the memory lookup and all three proc paths refer to the
            // same process.
            int pid = android.os.Process.myPid();

            if (thread != null) {
                logBuff.append("ThreadID: ").append(thread.getId()).append('\n');
                logBuff.append("ThreadName: ").append(thread.getName()).append('\n');
                logBuff.append("ThreadPriority: ").append(thread.getPriority()).append('\n');
                logBuff.append("ThreadState: ").append(thread.getState()).append('\n');
                // getThreadGroup returns null for a thread that has terminated; the resulting
                // exception lands in the catch below and skips every later section.
                logBuff.append("ThreadGroup: ").append(thread.getThreadGroup().getName()).append('\n');
            }

            logBuff.append("SystemMemory(JVM): ").append(SystemUtil.getMemoryUsage(app)).append('\n');
            logBuff.append("ProcessMemoryInfo:").append(SystemUtil.getMemoryInfoString()).append("\n");
            final ActivityManager.MemoryInfo systemMemoryInfo = SystemUtil.getSystemMemoryInfo(app);
            // This section is written only when SystemUtil returns a MemoryInfo; formatFileSize
            // turns the byte counts into readable units using app as the Context.
            if (systemMemoryInfo != null) {
                logBuff.append('\n');
                logBuff.append("SystemMemory(ActivityManager.MemoryInfo):").append('\n');
                logBuff.append("totalMem:").append(Formatter.formatFileSize(app, systemMemoryInfo.totalMem)).append('\n');
                logBuff.append("availMem:").append(Formatter.formatFileSize(app, systemMemoryInfo.availMem)).append('\n');
                logBuff.append("lowMemory:").append(systemMemoryInfo.lowMemory).append('\n');
                logBuff.append("threshold:").append(Formatter.formatFileSize(app, systemMemoryInfo.threshold)).append('\n');
            }
            logBuff.append('\n').append("App Memory Info:").append('\n');
            Debug.MemoryInfo appMemoryInfo = SystemUtil.getMemoryInfoByPid(app, pid);
            if (appMemoryInfo != null) {
                memoryInfo(logBuff, appMemoryInfo);
            } else {
                // A null result still leaves a marker line, so the App Memory Info heading is
                // never followed by nothing.
                logBuff.append("\tMemory Info is null").append('\n');
            }

            logBuff.append('\n');
            // These native heap figures come from Debug in bytes, unlike the kilobyte values in
            // the section above.
            logBuff.append("NativeHeapSize: ").append(Debug.getNativeHeapSize()).append('\n');
            logBuff.append("NativeHeapAllocatedSize: ").append(Debug.getNativeHeapAllocatedSize()).append('\n');
            logBuff.append("NativeHeapFreeSize: ").append(Debug.getNativeHeapFreeSize()).append('\n');

            processInfo(logBuff, pid);

            logBuff.append("\n");
        } catch (Exception e) {
            LogUtil.e("AmapDumpCrash", e.getMessage());
        }

        return this;
    }

    /**
     * No setup is needed; the method exists so that calls chain the same way as on the other
     * builders.
     */
    public ProcessInfoBuilder init() {
        return this;
    }

    public ProcessInfoBuilder setApp(Application app) {
        this.app = app;
        return this;
    }

    public ProcessInfoBuilder setThread(Thread thread) {
        this.thread = thread;
        return this;
    }
}
