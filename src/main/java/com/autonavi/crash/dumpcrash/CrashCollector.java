/*
 * Gathers crash reports for one target process into files under the current crash directory. After
 * construction, initCore prepares the Java-exception builder and both output file paths, and
 * initRuntime prepares the builders for basic, device, APK, hotfix, process and database details;
 * each sets a flag that the record methods check before writing. All builders share one 64K
 * StringBuilder and char buffer, and in this class their build and write steps run one after
 * another. Output goes through a single static FileWriter that getAppendFileWriter opens lazily
 * and closeFileWriter clears, so each record call opens, writes and closes it in turn, while
 * native calls append logcat, key-value and thread data.
 */
package com.autonavi.crash.dumpcrash;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.crash.dumpcrash.api.ConfigParams;
import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.autonavi.crash.dumpcrash.builder.ApkInfoBuilder;
import com.autonavi.crash.dumpcrash.builder.BasicInfoBuilder;
import com.autonavi.crash.dumpcrash.builder.DatabaseInfoBuilder;
import com.autonavi.crash.dumpcrash.builder.DeviceInfoBuilder;
import com.autonavi.crash.dumpcrash.builder.JavaExceptionInfoBuilder;
import com.autonavi.crash.dumpcrash.builder.ProcessInfoBuilder;
import com.autonavi.crash.dumpcrash.builder.SoHotfixInfoBuilder;
import com.autonavi.crash.dumpcrash.dataprocess.DataProcessManager;
import com.autonavi.crash.dumpcrash.jni.NativeHandler;
import com.autonavi.crash.dumpcrash.monitor.CrashPhaseStateMonitor;
import com.autonavi.crash.dumpcrash.vo.AMapInfo;
import com.autonavi.crash.dumpcrash.vo.StoreDirInfo;
import com.autonavi.crash.utils.ExceptionUtil;
import com.autonavi.crash.utils.ForegroundUtil;
import com.autonavi.crash.utils.IOUtil;
import com.autonavi.crash.utils.LogUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CrashCollector {
    private static transient IpChange $ipChange;

    /**
     * Capacity of logBuffer and length of buf: 64 * 1024 = 65536 chars, shared by every builder.
     */
    private static final int BUF_SIZE = 64 * 1024;
    /**
     * Set by initCore; recordJavaException and recordExceptionRuntimeInfo return without writing
     * anything until it is true.
     */
    @NonNull
    private final AtomicBoolean inited;
    /**
     * Set by initRuntime; recordExceptionRuntimeInfo needs this as well as inited.
     */
    @NonNull
    private final AtomicBoolean runtimeInited;
    @NonNull
    private final Application app;
    @NonNull
    private final ConfigParams configParams;
    @NonNull
    private final StoreDirInfo storeDirInfo;
    @NonNull
    private final IDumpCrashSource dumpCrashSource;
    /**
     * Allocated once in the constructor and handed to every builder that initCore and initRuntime
     * create, together with buf.
     */
    @NonNull
    private final StringBuilder logBuffer;
    @NonNull
    private final char[] buf;
    @NonNull
    private final CrashPhaseStateMonitor phaseStateMonitor;
    /**
     * The builders stay null until initRuntime runs (mJavaExceptionInfoBuilder until initCore),
     * and the record methods skip any that are still null.
     */
    private ApkInfoBuilder mApkInfoBuilder;
    private BasicInfoBuilder mBasicInfoBuilder;
    private DeviceInfoBuilder mDeviceInfoBuilder;
    private SoHotfixInfoBuilder mSoHotfixInfoBuilder;
    private JavaExceptionInfoBuilder mJavaExceptionInfoBuilder;
    private ProcessInfoBuilder mProcessInfoBuilder;
    private DatabaseInfoBuilder mDatabaseInfoBuilder;
    private AMapInfo aMapInfo;
    /**
     * Both paths are fixed by initCore from the crash directory current at that moment; they are
     * null before.
     */
    private File mCoreJavaLogFile;
    private File mRuntimeDecLogFile;
    /**
     * Changed only by checkForeground, so a runtime report written before any checkForeground call
     * passes false to the basic-info builder.
     */
    private boolean foreground = false;

    /**
     * Stores the collaborators and allocates the shared buffers; no builder or output file exists
     * until initCore and initRuntime run. The phase monitor is built from the application context
     * and the target process short name.
     */
    public CrashCollector(@NonNull Application app, @NonNull ConfigParams configParams, @NonNull AMapInfo aMapInfo,
                          @NonNull StoreDirInfo storeDirInfo, @NonNull IDumpCrashSource dumpCrashSource) {
        AppMethodBeat.i(3424);
        inited = new AtomicBoolean(false);
        runtimeInited = new AtomicBoolean(false);
        this.app = app;
        this.configParams = configParams;
        this.aMapInfo = aMapInfo;
        this.storeDirInfo = storeDirInfo;
        this.dumpCrashSource = dumpCrashSource;
        logBuffer = new StringBuilder(BUF_SIZE);
        buf = new char[BUF_SIZE];
        phaseStateMonitor = new CrashPhaseStateMonitor(app.getApplicationContext(), storeDirInfo.getTargetProcShortName());
        AppMethodBeat.o(3424);
    }

    /**
     * One writer shared by all instances. getAppendFileWriter returns an existing writer whatever
     * file it is asked for, so closeFileWriter must run before a different file can be opened.
     */
    public static FileWriter sFileWriter = null;

    /**
     * Returns null for a null file or one with no parent, or when a missing parent directory or
     * the file cannot be created. An IOException is printed and the current writer, possibly null,
     * is returned. Opening in append mode makes repeated writes to the same file accumulate.
     */
    public static FileWriter getAppendFileWriter(File targetFile) {
        AppMethodBeat.i(3591);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1574004472")) {
            FileWriter writer = (FileWriter) ipChange.ipc$dispatch("-1574004472", new Object[]{targetFile});
            AppMethodBeat.o(3591);
            return writer;
        }
        if (targetFile == null || targetFile.getParentFile() == null) {
            AppMethodBeat.o(3591);
            return null;
        }
        if (sFileWriter == null) {
            try {
                // The file is created explicitly only when its parent was just made; otherwise the
                // FileWriter constructor creates it on open.
                if (!targetFile.getParentFile().exists()) {
                    if (!targetFile.getParentFile().mkdirs()) {
                        AppMethodBeat.o(3591);
                        return null;
                    }
                    if (!targetFile.createNewFile()) {
                        AppMethodBeat.o(3591);
                        return null;
                    }
                }
                // Checked again under the class lock, so two threads racing past the outer null
                // check open only one writer.
                synchronized (CrashCollector.class) {
                    try {
                        if (sFileWriter == null) {
                            //关闭log文件描述符
                            DataProcessManager.releaseFd();
                            sFileWriter = new FileWriter(targetFile, true);
                        }
                    } catch (Throwable th) {
                        AppMethodBeat.o(3591);
                        throw th;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileWriter fileWriter = sFileWriter;
        AppMethodBeat.o(3591);
        return fileWriter;
    }

    /**
     * Close errors are ignored and the field is cleared either way, so the next
     * getAppendFileWriter call opens a fresh writer for its own file.
     */
    public static void closeFileWriter() {
        AppMethodBeat.i(3601);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1702265971")) {
            ipChange.ipc$dispatch("1702265971", new Object[0]);
            AppMethodBeat.o(3601);
            return;
        }
        if (sFileWriter != null) {
            try {
                sFileWriter.close();
            } catch (IOException ignored) {
            }
        }
        sFileWriter = null;
        AppMethodBeat.o(3601);
    }

    public ConfigParams getConfigParams() {
        AppMethodBeat.i(3453);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-680159328")) {
            ConfigParams params = (ConfigParams) ipChange.ipc$dispatch("-680159328", new Object[]{this});
            AppMethodBeat.o(3453);
            return params;
        }
        AppMethodBeat.o(3453);
        return configParams;
    }

    public IDumpCrashSource getDumpCrashSource() {
        AppMethodBeat.i(3431);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1305869663")) {
            IDumpCrashSource source = (IDumpCrashSource) ipChange.ipc$dispatch("1305869663", new Object[]{this});
            AppMethodBeat.o(3431);
            return source;
        }
        AppMethodBeat.o(3431);
        return dumpCrashSource;
    }

    public AMapInfo getAMapInfo() {
        AppMethodBeat.i(3436);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-80316773")) {
            AMapInfo info = (AMapInfo) ipChange.ipc$dispatch("-80316773", new Object[]{this});
            AppMethodBeat.o(3436);
            return info;
        }
        AppMethodBeat.o(3436);
        return aMapInfo;
    }

    /**
     * Replaces only the stored field: later initCore or initRuntime calls pass the new value to
     * their builders, while builders already created keep the instance they were given.
     */
    public void setAMapInfo(AMapInfo aMapInfo) {
        AppMethodBeat.i(3442);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-600452145")) {
            ipChange.ipc$dispatch("-600452145", new Object[]{this, aMapInfo});
            AppMethodBeat.o(3442);
            return;
        }
        this.aMapInfo = aMapInfo;
        AppMethodBeat.o(3442);
    }

    public Application getApp() {
        AppMethodBeat.i(3448);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1092674644")) {
            Application application = (Application) ipChange.ipc$dispatch("1092674644", new Object[]{this});
            AppMethodBeat.o(3448);
            return application;
        }
        AppMethodBeat.o(3448);
        return app;
    }

    public StoreDirInfo getStoreDirInfo() {
        AppMethodBeat.i(3459);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1274709573")) {
            StoreDirInfo info = (StoreDirInfo) ipChange.ipc$dispatch("-1274709573", new Object[]{this});
            AppMethodBeat.o(3459);
            return info;
        }
        AppMethodBeat.o(3459);
        return storeDirInfo;
    }

    /**
     * Must run before either record method writes anything. The two output files are placed in the
     * crash directory reported by storeDirInfo at this call.
     */
    public void initCore() {
        AppMethodBeat.i(3472);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1652261985")) {
            ipChange.ipc$dispatch("1652261985", new Object[]{this});
            AppMethodBeat.o(3472);
            return;
        }
        mJavaExceptionInfoBuilder = JavaExceptionInfoBuilder.newBuilder(logBuffer, buf)
                .setAMapInfo(aMapInfo)
                .init();
        mCoreJavaLogFile = new File(storeDirInfo.getCurCrashDir(), "core_log_java.txt");
        // Runtime info is first written here as plain text; recordExceptionRuntimeInfo later has
        // native code encode it and then deletes this file.
        mRuntimeDecLogFile = new File(storeDirInfo.getCurCrashDir(), "device_runtime_info.txt.decode");
        inited.set(true);
        AppMethodBeat.o(3472);
    }

    /**
     * Each builder is bound to the same logBuffer and buf; recordExceptionRuntimeInfo writes
     * nothing until this has set runtimeInited.
     */
    public void initRuntime() {
        AppMethodBeat.i(3489);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "979615698")) {
            ipChange.ipc$dispatch("979615698", new Object[]{this});
            AppMethodBeat.o(3489);
            return;
        }
        mBasicInfoBuilder = BasicInfoBuilder.newBuilder(logBuffer, buf)
                .setApp(app)
                .setDumpCrashSource(dumpCrashSource)
                .setAMapInfo(aMapInfo)
                .setConfigParams(configParams)
                .init();
        mDeviceInfoBuilder = DeviceInfoBuilder.newBuilder(logBuffer, buf)
                .setApp(app)
                .setDumpCrashSource(dumpCrashSource)
                .init();
        mApkInfoBuilder = ApkInfoBuilder.newBuilder(logBuffer, buf)
                .setApp(app)
                .setDumpCrashSource(dumpCrashSource)
                .setAMapInfo(aMapInfo)
                .init();
        mSoHotfixInfoBuilder = SoHotfixInfoBuilder.newBuilder(logBuffer, buf)
                .setDumpCrashSource(dumpCrashSource)
                .init();
        mProcessInfoBuilder = ProcessInfoBuilder.newBuilder(logBuffer, buf)
                .setApp(app)
                .init();
        mDatabaseInfoBuilder = DatabaseInfoBuilder.newBuilder(logBuffer, buf)
                .setApp(app)
                .init();
        runtimeInited.set(true);
        AppMethodBeat.o(3489);
    }

    /**
     * Writes "1" with append false, so the tag file holds only that marker after each call.
     */
    public void recordCrashTime() {
        AppMethodBeat.i(3494);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1845661271")) {
            ipChange.ipc$dispatch("1845661271", new Object[]{this});
            AppMethodBeat.o(3494);
            return;
        }
        //记录crash发生的时刻
        DataProcessManager.getInstance().writeStrToFile("1", new File(DumpCrash.getLastCrashTagPath(app)), false);
        AppMethodBeat.o(3494);
    }

    /**
     * Writes one Java exception record to core_log_java.txt through the shared writer, passing
     * crashTime, the thread and the throwable to the builder unchanged. Returns silently if
     * initCore has not run.
     */
    public void recordJavaException(Thread t, Throwable e, long crashTime) {
        AppMethodBeat.i(3506);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-675943074")) {
            ipChange.ipc$dispatch("-675943074", new Object[]{this, t, e, crashTime});
            AppMethodBeat.o(3506);
            return;
        }
        if (!inited.get()) {
            AppMethodBeat.o(3506);
            return;
        }
        if (logBuffer == null) {
            AppMethodBeat.o(3506);
            return;
        }
        if (mJavaExceptionInfoBuilder == null) {
            AppMethodBeat.o(3506);
            return;
        }
        FileWriter fileWriter = getAppendFileWriter(mCoreJavaLogFile);
        mJavaExceptionInfoBuilder
                .setAndroidVersion(Build.VERSION.RELEASE)
                .setThrowable(e)
                .setCrashTime(crashTime)
                .setThread(t)
                .build(true)
                .writeToFile(fileWriter);
        // Releases the shared writer so the runtime info file can be opened by the next record
        // call.
        closeFileWriter();
        AppMethodBeat.o(3506);
    }

    /**
     * Writes a runtime section between begin and end markers to the plain-text runtime file, then
     * native calls append more detail and encode it before the plain file is deleted. Needs both
     * initCore and initRuntime to have run.
     */
    public void recordExceptionRuntimeInfo(Thread t, Throwable e) {
        AppMethodBeat.i(3542);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2005423268")) {
            ipChange.ipc$dispatch("-2005423268", new Object[]{this, t, e});
            AppMethodBeat.o(3542);
            return;
        }
        if (!inited.get() || !runtimeInited.get()) {
            AppMethodBeat.o(3542);
            return;
        }
        if (logBuffer == null) {
            AppMethodBeat.o(3542);
            return;
        }
        if (mRuntimeDecLogFile == null) {
            AppMethodBeat.o(3542);
            return;
        }
        FileWriter fw;
        fw = getAppendFileWriter(mRuntimeDecLogFile);
        boolean isResourcesNotFound = false;
        // A builder failure in this first block is logged and swallowed, so the native steps below
        // still run and the end marker is still written.
        try {
            IOUtil.writeStrToFw(fw, "\n[=== ADCrash RuntimeInfo begin ===]\n");
            // Sections go out in a fixed order: basic, device, process, hotfix, APK, then database
            // when it applies.
            if (mBasicInfoBuilder != null) {
                mBasicInfoBuilder
                        .setForeground(foreground)
                        .build(true)
                        .writeToFile(fw);
            }
            if (mDeviceInfoBuilder != null) {
                mDeviceInfoBuilder
                        .build(true)
                        .writeToFile(fw);
            }
            if (mProcessInfoBuilder != null) {
                mProcessInfoBuilder
                        .setThread(t)
                        .build(true)
                        .writeToFile(fw);
            }
            if (mSoHotfixInfoBuilder != null) {
                mSoHotfixInfoBuilder
                        .build(true)
                        .writeToFile(fw);
            }
            if (mApkInfoBuilder != null) {
                mApkInfoBuilder
                        .build(true)
                        .writeToFile(fw);
            }
            // Database details are written only for SQL exceptions. A resources-not-found
            // exception instead sets a flag so file-descriptor info is appended below. Because of
            // the else-if, an SQL exception whose database builder is null can still reach the
            // resources check.
            if (ExceptionUtil.isSQLException(e) && mDatabaseInfoBuilder != null) {
                mDatabaseInfoBuilder
                        .setThrowable(e)
                        .build(true)
                        .writeToFile(fw);
            } else if (ExceptionUtil.isResourcesNotFoundException(e)) {
                isResourcesNotFound = true;
            }
        } catch (Throwable th) {
            LogUtil.e("AmapDumpCrash", "recordExceptionRuntimeInfo error", th);
        }
        try {
            if (isResourcesNotFound) {
                NativeHandler.jniAppendFdInfo();
            }

            // The null check keeps checkException from receiving a null throwable; when it matches
            // UnsatisfiedLinkError, CRC info is appended too.
            if (e != null && ExceptionUtil.checkException(e, UnsatisfiedLinkError.class)) {
                NativeHandler.jniAppendSoCrc32Info();
            }

            // Thread info is appended for every exception, after the optional fd and CRC data and
            // before the end marker.
            NativeHandler.jniAppendAllThreadInfo();
            IOUtil.writeStrToFw(fw, "\n[=== ADCrash RuntimeInfo end ===]\n");

            // Closing flushes the buffered text to the file before jniEncodeRuntimeInfo runs.
            closeFileWriter();

            NativeHandler.jniEncodeRuntimeInfo();
            // The plain file is deleted only when encoding returns without throwing; on failure
            // the catch closes the writer and the plain file stays.
            IOUtil.deleteFile(mRuntimeDecLogFile);
        } catch (Throwable th) {
            // Covers a throw before the close above; closeFileWriter also works when the writer is
            // already cleared.
            closeFileWriter();
            LogUtil.e("AmapDumpCrash", th.getMessage());
        }
        AppMethodBeat.o(3542);
    }

    /**
     * Delegates wholly to native code and checks neither init flag.
     */
    public void recordLogcatInfo() {
        AppMethodBeat.i(3546);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "704445919")) {
            ipChange.ipc$dispatch("704445919", new Object[]{this});
            AppMethodBeat.o(3546);
            return;
        }
        NativeHandler.jniRecordLogcatToFile();
        AppMethodBeat.o(3546);
    }

    /**
     * Native calls write the key-value data and then run jniSaveAAELog; neither depends on
     * initCore or initRuntime.
     */
    public void recordKeyValueInfo() {
        AppMethodBeat.i(3553);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "162335519")) {
            ipChange.ipc$dispatch("162335519", new Object[]{this});
            AppMethodBeat.o(3553);
            return;
        }
        NativeHandler.jniRecordKeyValueToFile();
        NativeHandler.jniSaveAAELog();
        AppMethodBeat.o(3553);
    }

    /**
     * Builds into a fresh StringBuilder instead of the shared logBuffer, so a report in progress
     * is not disturbed. Returns an empty string before initRuntime has created the APK builder.
     */
    public String getApkInfo() {
        AppMethodBeat.i(3573);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "952441988")) {
            String s = (String) ipChange.ipc$dispatch("952441988", new Object[]{this});
            AppMethodBeat.o(3573);
            return s;
        }
        if (mApkInfoBuilder != null) {
            String apkInfo = ApkInfoBuilder.getApkInfo(new StringBuilder(), mApkInfoBuilder.getAppFile()).toString();
            AppMethodBeat.o(3573);
            return apkInfo;
        }
        AppMethodBeat.o(3573);
        return "";
    }

    public CrashPhaseStateMonitor getPhaseStateMonitor() {
        AppMethodBeat.i(3565);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1710489329")) {
            CrashPhaseStateMonitor monitor = (CrashPhaseStateMonitor) ipChange.ipc$dispatch("1710489329",
                    new Object[]{this});
            AppMethodBeat.o(3565);
            return monitor;
        }
        AppMethodBeat.o(3565);
        return phaseStateMonitor;
    }

    /**
     * Caches the result in foreground for the next runtime report; nothing else refreshes it, so
     * it must be called before recordExceptionRuntimeInfo to take effect.
     */
    public void checkForeground() {
        AppMethodBeat.i(3560);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "804793007")) {
            ipChange.ipc$dispatch("804793007", new Object[]{this});
            AppMethodBeat.o(3560);
            return;
        }
        if (dumpCrashSource != null) {
            foreground = ForegroundUtil.isForeground(app, dumpCrashSource.getAppLaunchActivities());
        }
        AppMethodBeat.o(3560);
    }
}
