/*
 * Sets up crash capture for Java and native crashes, then records extra data through a native
 * bridge. init returns early when both Java and native dumping are off, or when the current
 * process matches "dumpcrashservice". Otherwise it builds a StoreDirInfo and a CrashCollector,
 * keeps them in static fields, and fills an InitParams with file paths under the current crash
 * directory plus app and device details. It passes that to NativeHandler and attaches the shared
 * mCallback to the native layer and, when Java dumping is enabled, to a JavaCrashHandler.
 * initRuntime, checkForeground, setAdiu and the getters read sCrashCollector and do nothing, or
 * return a fallback, until init has set it. The record and pointer methods go straight to
 * NativeHandler.
 */
package com.autonavi.crash.dumpcrash;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.crash.dumpcrash.api.ConfigParams;
import com.autonavi.crash.dumpcrash.api.IDumpCrashCallback;
import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.autonavi.crash.dumpcrash.api.IPhaseStateCallback;
import com.autonavi.crash.dumpcrash.constants.DumpCrashConstant;
import com.autonavi.crash.dumpcrash.core.JavaCrashHandler;
import com.autonavi.crash.dumpcrash.dataprocess.DataProcessManager;
import com.autonavi.crash.dumpcrash.jni.InitParams;
import com.autonavi.crash.dumpcrash.jni.NativeHandler;
import com.autonavi.crash.dumpcrash.monitor.ActivityStatusMonitor;
import com.autonavi.crash.dumpcrash.vo.AMapInfo;
import com.autonavi.crash.dumpcrash.vo.StoreDirInfo;
import com.autonavi.crash.utils.LogUtil;
import com.autonavi.crash.utils.SystemUtil;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * DumpCrash接入层，提供Crash捕获的初始化以及相关数据的记录。
 * Crash发生后将回调已注册的 {@link IDumpCrashCallback}。
 */
public final class DumpCrash {
    /**
     * Read at the start of every method by the instant-runtime dispatch check.
     */
    private static transient IpChange $ipChange;
    /**
     * Assigned only in init and later passed to DataProcessManager.init by initRuntime.
     */
    private static StoreDirInfo sStoreDirInfo;
    /**
     * Stays null until init gets past both early exits; every method that reads it checks for null
     * first.
     */
    private static CrashCollector sCrashCollector;
    /**
     * Guarded by synchronizing on the set itself. Because it is a HashSet, registering the same
     * callback twice keeps one entry, so it is notified once.
     */
    private final static Set<IDumpCrashCallback> mDumpCrashCallbacks;
    /**
     * The one callback object handed to both the native handler and the JavaCrashHandler, so
     * either crash path fans out to the same registered set.
     */
    private final static IDumpCrashCallback mCallback;

    static {
        // AppMethodBeat.i and AppMethodBeat.o bracket every body here for Matrix tracing, and each
        // return path calls o before leaving.
        AppMethodBeat.i(4019);
        mDumpCrashCallbacks = new HashSet<>();
        // Forwards crash notifications to a snapshot of the registered callbacks
        mCallback = (mode, throwable) -> {
            AppMethodBeat.i(4016);
            ArrayList<IDumpCrashCallback> callbacks = null;
            // The set is copied under the lock and iterated outside it. A registration from
            // another thread during a crash then neither blocks onCrash nor changes the list being
            // walked.
            synchronized (mDumpCrashCallbacks) {
                if (mDumpCrashCallbacks.size() > 0) {
                    callbacks = new ArrayList<IDumpCrashCallback>(mDumpCrashCallbacks);
                }
            }
            if (callbacks != null && callbacks.size() > 0) {
                for (IDumpCrashCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onCrash(mode, throwable);
                    }
                }
            }
            AppMethodBeat.o(4016);
        };
        AppMethodBeat.o(4019);
    }

    public static void addDumpCrashCallback(IDumpCrashCallback callback) {
        AppMethodBeat.i(3986);
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this method's key, the call and its arguments go to
        // $ipChange and the local body is skipped; every method in this class opens with the same
        // check.
        if (AndroidInstantRuntime.support(ipChange, "-2005157467")) {
            ipChange.ipc$dispatch("-2005157467", new Object[]{callback});
            AppMethodBeat.o(3986);
            return;
        }
        synchronized (mDumpCrashCallbacks) {
            // A null callback is dropped silently rather than stored.
            if (callback != null) {
                mDumpCrashCallbacks.add(callback);
            }
        }
        AppMethodBeat.o(3986);
    }

    public static void checkForeground() {
        AppMethodBeat.i(3946);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1667444224")) {
            ipChange.ipc$dispatch("1667444224", new Object[0]);
            AppMethodBeat.o(3946);
            return;
        }
        // Before init, or when init returned early, this does nothing.
        if (sCrashCollector != null) {
            sCrashCollector.checkForeground();
        }
        AppMethodBeat.o(3946);
    }

    public static String getAAELogPath() {
        AppMethodBeat.i(3981);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-829388625")) {
            String str = (String) ipChange.ipc$dispatch("-829388625", new Object[0]);
            AppMethodBeat.o(3981);
            return str;
        } else if (sCrashCollector != null && sCrashCollector.getStoreDirInfo() != null) {
            String aAELogPath = sCrashCollector.getStoreDirInfo().getAAELogPath();
            AppMethodBeat.o(3981);
            return aAELogPath;
        } else {
            AppMethodBeat.o(3981);
            return null;
        }
    }

    public static String getApkInfo() {
        AppMethodBeat.i(3993);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1539789227")) {
            String str = (String) ipChange.ipc$dispatch("-1539789227", new Object[0]);
            AppMethodBeat.o(3993);
            return str;
        } else if (sCrashCollector != null) {
            String apkInfo = sCrashCollector.getApkInfo();
            AppMethodBeat.o(3993);
            return apkInfo;
        } else {
            AppMethodBeat.o(3993);
            return "";
        }
    }

    public static CrashCollector getCrashCollector() {
        AppMethodBeat.i(3628);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "241651370")) {
            CrashCollector crashCollector = (CrashCollector) ipChange.ipc$dispatch("241651370", new Object[0]);
            AppMethodBeat.o(3628);
            return crashCollector;
        }
        // Null until init has run past its early exits.
        CrashCollector crashCollector2 = sCrashCollector;
        AppMethodBeat.o(3628);
        return crashCollector2;
    }

    public static long getDumpCrashImplPtr() {
        AppMethodBeat.i(3950);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-251989234")) {
            long longValue = ((Long) ipChange.ipc$dispatch("-251989234", new Object[0])).longValue();
            AppMethodBeat.o(3950);
            return longValue;
        }
        // Passes the native call's result through unchanged.
        long jniGetDumpCrashImplPtr = NativeHandler.jniGetDumpCrashImplPtr();
        AppMethodBeat.o(3950);
        return jniGetDumpCrashImplPtr;
    }

    public static String getLastCrashTagPath(@NonNull Application application) {
        AppMethodBeat.i(4003);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1063098696")) {
            String str = (String) ipChange.ipc$dispatch("1063098696", new Object[]{application});
            AppMethodBeat.o(4003);
            return str;
        }
        // Builds "<filesDir>/.crash.tag". init passes the same path to native code as
        // crashTagPath, which ties this path to getLastCrashTime.
        String str2 = application.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + ".crash.tag";
        AppMethodBeat.o(4003);
        return str2;
    }

    public static long getLastCrashTime(@NonNull Application application) {
        AppMethodBeat.i(4008);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "920939964")) {
            long longValue = ((Long) ipChange.ipc$dispatch("920939964", new Object[]{application})).longValue();
            AppMethodBeat.o(4008);
            return longValue;
        }
        // File.lastModified returns 0 when the tag file does not exist, so 0 means no tag file has
        // been written yet.
        long lastModified = new File(getLastCrashTagPath(application)).lastModified();
        AppMethodBeat.o(4008);
        return lastModified;
    }

    public static String getThreadBackTrace(int i) {
        AppMethodBeat.i(3998);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "183048798")) {
            String str = (String) ipChange.ipc$dispatch("183048798", new Object[]{Integer.valueOf(i)});
            AppMethodBeat.o(3998);
            return str;
        }
        // The integer argument goes to native code unchanged.
        String jniGetThreadBackTrace = NativeHandler.jniGetThreadBackTrace(i);
        AppMethodBeat.o(3998);
        return jniGetThreadBackTrace;
    }

    public static void init(@NonNull Application application, @NonNull ConfigParams configParams, @NonNull AMapInfo aMapInfo, @NonNull IDumpCrashSource iDumpCrashSource, IPhaseStateCallback iPhaseStateCallback) {
        AppMethodBeat.i(3913);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-540459421")) {
            ipChange.ipc$dispatch("-540459421", new Object[]{application, configParams, aMapInfo, iDumpCrashSource, iPhaseStateCallback});
            AppMethodBeat.o(3913);
            return;
        }
        boolean isEncryptUpload = configParams.isEncryptUpload();
        // Logging is switched on or off from the config even when init then returns without
        // setting anything up.
        LogUtil.LOG_ENABLE = configParams.isDebugMode();
        // With both dump kinds disabled, nothing is created, so sCrashCollector stays null and the
        // dependent methods stay inert.
        if (!configParams.isEnableJavaDump() && !configParams.isEnableNativeDump()) {
            AppMethodBeat.o(3913);
        } else if (SystemUtil.isChildProcByName(application.getApplicationContext(), "dumpcrashservice")) {
            LogUtil.i("AmapDumpCrash", "self Service ignore init, procName = dumpcrashservice");
            AppMethodBeat.o(3913);
        } else {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.i("AmapDumpCrash", "init new dumpcrash, procName = " + SystemUtil.getCurrentProcessName(application));
            }
            // The short process name is stored on aMapInfo first because StoreDirInfo and
            // CrashCollector below are both built from it.
            String currentProcessShortName = SystemUtil.getCurrentProcessShortName(application.getApplicationContext(), "main");
            aMapInfo.setProcessShortName(currentProcessShortName);
            aMapInfo.setAdcVersion(NativeHandler.jniGetADCVersion());
            String absolutePath = application.getApplicationContext().getFilesDir().getAbsolutePath();
            // StoreDirInfo must exist before the CrashCollector is built and before curCrashDir is
            // read for the native file paths. Both the backup file paths and the directory info
            // follow the encrypt-upload flag.
            sStoreDirInfo = new StoreDirInfo(absolutePath, currentProcessShortName, aMapInfo.getInitTime(), aMapInfo.getBuildType(), iDumpCrashSource.backupFilePaths(isEncryptUpload), isEncryptUpload);
            sCrashCollector = new CrashCollector(application, configParams, aMapInfo, sStoreDirInfo, iDumpCrashSource);
            new ActivityStatusMonitor(application).start();
            InitParams initParams = new InitParams();
            // Every per-crash output file sits in this one directory. For a directory D, the
            // native log becomes D/core_log_native.txt and the logcat copy becomes
            // D/logcat_native.txt.
            String curCrashDir = sStoreDirInfo.getCurCrashDir();
            initParams.sandboxPath = sStoreDirInfo.getFilesDir();
            initParams.crashLogPath = curCrashDir + File.separator + "core_log_native.txt";
            initParams.deviceRuntimeInfoPath = curCrashDir + File.separator + "device_runtime_info.txt";
            initParams.deviceRuntimeInfoDecPath = curCrashDir + File.separator + "device_runtime_info.txt.decode";
            initParams.logcatPath = curCrashDir + File.separator + "logcat_native.txt";
            initParams.kvLogPath = curCrashDir + File.separator + "kv_log_native.txt";
            // This uses the same path that getLastCrashTime reads back.
            initParams.crashTagPath = getLastCrashTagPath(application);
            initParams.libsDir = application.getApplicationInfo().nativeLibraryDir;
            // The hotfix library directory sits beside the crash data under the same files
            // directory.
            initParams.libHotfixDir = sStoreDirInfo.getFilesDir() + File.separator + "lib_hotfix";
            initParams.appVersion = aMapInfo.getLogVersion();
            initParams.div = aMapInfo.getDiv();
            initParams.dibv = aMapInfo.getDibv();
            initParams.buildAbi = aMapInfo.getBuildAbi();
            initParams.pkgType = aMapInfo.getBuildType();
            initParams.androidVersion = Build.VERSION.RELEASE;
            initParams.apiLevel = aMapInfo.getApiLevel();
            // A null init time is sent as an empty string instead of being formatted.
            initParams.applicationInitTime = aMapInfo.getInitTime() == null ? "" : DumpCrashConstant.SIMPLE_DATE_FORMAT.format(aMapInfo.getInitTime());
            initParams.deviceName = aMapInfo.getDeviceName();
            initParams.fingerPrint = aMapInfo.getFingerPrint();
            initParams.productModel = aMapInfo.getProductModel();
            initParams.productBrand = aMapInfo.getProductBrand();
            initParams.systemABI = aMapInfo.getSystemABI();
            // Native init runs before the callback is set and before dumping is enabled, so the
            // native side already has every path and detail when capture starts.
            NativeHandler.jniDumpCrashInit(initParams);
            NativeHandler.setDumpCrashCallback(mCallback);
            if (configParams.isEnableNativeDump()) {
                // Native capture is switched on only when configured; the callback above is set
                // either way.
                NativeHandler.jniEnableDumpCrash();
            }
            if (configParams.isEnableJavaDump()) {
                // The handler installed before this one is captured and handed to JavaCrashHandler
                // before this one replaces it as the default.
                JavaCrashHandler javaCrashHandler = new JavaCrashHandler(iDumpCrashSource, sCrashCollector, Thread.getDefaultUncaughtExceptionHandler());
                javaCrashHandler.setDumpCrashCallback(mCallback);
                Thread.setDefaultUncaughtExceptionHandler(javaCrashHandler);
            }
            // Core collection starts only after both crash paths are wired, and the cold start of
            // data processing comes after it.
            sCrashCollector.initCore();
            DataProcessManager.getInstance().coldStart(application.getApplicationContext(), sStoreDirInfo, iDumpCrashSource.getUploadConfig(), iPhaseStateCallback);
            AppMethodBeat.o(3913);
        }
    }

    public static void initRuntime() {
        AppMethodBeat.i(3924);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1372646493")) {
            ipChange.ipc$dispatch("-1372646493", new Object[0]);
            AppMethodBeat.o(3924);
            return;
        }
        // A no-op until init has created the collector.
        if (sCrashCollector != null) {
            checkForeground();
            // Refreshes the foreground state before DataProcessManager receives the store
            // directory info.
            if (DataProcessManager.getInstance() != null) {
                DataProcessManager.getInstance().init(sStoreDirInfo);
            }
            // Outside the main process the adiu value is pulled from the crash source and written
            // onto the shared AMapInfo.
            if (!SystemUtil.isMainProcess(sCrashCollector.getApp())) {
                IDumpCrashSource dumpCrashSource = sCrashCollector.getDumpCrashSource();
                if (dumpCrashSource != null) {
                    sCrashCollector.getAMapInfo().setAdiu(dumpCrashSource.getAdiu());
                }
            }
            sCrashCollector.initRuntime();
        }
        AppMethodBeat.o(3924);
    }

    public static boolean isCrashed() {
        AppMethodBeat.i(3959);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1400641709")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1400641709", new Object[0])).booleanValue();
            AppMethodBeat.o(3959);
            return booleanValue;
        }
        boolean jniIsCrashed = NativeHandler.jniIsCrashed();
        AppMethodBeat.o(3959);
        return jniIsCrashed;
    }

    public static void recordKeyValue(String str, String str2) {
        AppMethodBeat.i(3928);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32157776")) {
            ipChange.ipc$dispatch("32157776", new Object[]{str, str2});
            AppMethodBeat.o(3928);
            return;
        }
        // Native code always receives a non-empty value: null becomes "<null>" and "" becomes
        // "<empty>", so the two stay distinguishable in the log.
        if (str2 == null) {
            str2 = "<null>";
        } else if (str2.length() == 0) {
            str2 = "<empty>";
        }
        NativeHandler.jniRecordKeyValue(str, str2);
        AppMethodBeat.o(3928);
    }

    public static void recordLogcatToFile() {
        AppMethodBeat.i(3941);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1418871909")) {
            ipChange.ipc$dispatch("1418871909", new Object[0]);
            AppMethodBeat.o(3941);
            return;
        }
        NativeHandler.jniRecordLogcatToFile();
        AppMethodBeat.o(3941);
    }

    public static void recordNativeBuffAddress(String str, long j, int i, int i2) {
        AppMethodBeat.i(3971);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1196015384")) {
            ipChange.ipc$dispatch("-1196015384", new Object[]{str, Long.valueOf(j), Integer.valueOf(i), Integer.valueOf(i2)});
            AppMethodBeat.o(3971);
            return;
        }
        // All four arguments go to native code unchanged.
        NativeHandler.jniRecordNativeBuffAddress(str, j, i, i2);
        AppMethodBeat.o(3971);
    }

    public static void setAAEImplPtr(long j) {
        AppMethodBeat.i(3975);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1741177220")) {
            ipChange.ipc$dispatch("1741177220", new Object[]{Long.valueOf(j)});
            AppMethodBeat.o(3975);
            return;
        }
        NativeHandler.jniSetAAEImplPtr(j);
        AppMethodBeat.o(3975);
    }

    public static void setAdiu(String str) {
        AppMethodBeat.i(3956);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "678176228")) {
            ipChange.ipc$dispatch("678176228", new Object[]{str});
            AppMethodBeat.o(3956);
            return;
        }
        // The collector's AMapInfo is updated only when init has run. The value still reaches
        // native code even before init.
        if (sCrashCollector != null) {
            AMapInfo aMapInfo = sCrashCollector.getAMapInfo();
            if (aMapInfo != null) {
                aMapInfo.setAdiu(str);
                sCrashCollector.setAMapInfo(aMapInfo);
            }
        }
        NativeHandler.jniSetAdiu(str);
        AppMethodBeat.o(3956);
    }

    public static void setSecurityGuardPtr(long j) {
        AppMethodBeat.i(3990);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-247809724")) {
            ipChange.ipc$dispatch("-247809724", new Object[]{Long.valueOf(j)});
            AppMethodBeat.o(3990);
            return;
        }
        NativeHandler.jniSetSecurityGuardPtr(j);
        AppMethodBeat.o(3990);
    }

    public static void recordKeyValue(String str, boolean z) {
        AppMethodBeat.i(3934);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-972425330")) {
            ipChange.ipc$dispatch("-972425330", new Object[]{str, Boolean.valueOf(z)});
            AppMethodBeat.o(3934);
            return;
        }
        // Booleans are stored as "1" or "0" through the String overload, so they pass the same
        // null and empty handling.
        recordKeyValue(str, z ? "1" : "0");
        AppMethodBeat.o(3934);
    }

    public static void recordKeyValue(String str, int i) {
        AppMethodBeat.i(3938);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-972441667")) {
            ipChange.ipc$dispatch("-972441667", new Object[]{str, Integer.valueOf(i)});
            AppMethodBeat.o(3938);
            return;
        }
        // An int is stored as its decimal text, for example -5 becomes "-5", through the String
        // overload.
        recordKeyValue(str, Integer.toString(i));
        AppMethodBeat.o(3938);
    }
}
