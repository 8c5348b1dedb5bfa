/*
 * Sets up crash capture once per process. init reads a Config, fills the shared static fields
 * (process name, app version, tombstone directory, reporter, native library directory), then
 * starts the Java crash handler, the Java ANR handler or the native handler according to the
 * config flags and the API level. Config is a chained builder whose setters clamp out-of-range
 * numbers, and init may write defaults back into the Config it is given. NativeConfig is
 * initialized before any handler starts, and its maintain step runs after all of them. The string
 * getters return null until init has filled them.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import xcrash.NativeHandler;

public final class CrashSdk {
    /**
     * Copied from Config.appVersion by init, which first fills that field from AppInfo when it is
     * empty.
     */
    public static String appVersion;
    /**
     * Set by the first init call before any argument check, so only that call does any work.
     */
    public static boolean initialized;
    public static String nativeLibDir;
    /**
     * Holds the application's package name, or "unknown" when that is empty, not the name looked
     * up for the running process; init looks that one up separately into currentProcess and passes
     * both on.
     */
    public static String processName;
    /**
     * Starts as an EmptyLogger so getReporter never returns null; init replaces it only when
     * Config.reporter is non-null.
     */
    public static CrashReporter reporter;
    /**
     * Directory for crash dumps; init defaults it to "tombstones" under the app's files directory
     * when the config leaves it empty.
     */
    public static String tombstonePath;

    static {
        AppMethodBeat.i(56807);
        initialized = false;
        processName = null;
        appVersion = null;
        tombstonePath = null;
        reporter = new EmptyLogger();
        nativeLibDir = null;
        AppMethodBeat.o(56807);
    }

    /**
     * Mutable options for init, with defaults in the field initializers; each setter returns this
     * so calls can be chained, and fields assigned directly skip the setters' clamping.
     */
    public static class Config {
        public String appVersion = null;
        public String tombstonePath = null;
        public int timeoutMs = 5000;
        public CrashReporter reporter = null;
        public CrashSink crashSink = null;
        public int dumpLogCount = 0;
        public int logSize = 128;
        public boolean javaCrashEnabled = true;
        public boolean enableLogcat = true;
        public int threadLimit = 10;
        public int maxFrameCount = 50;
        public int maxStackFrames = 50;
        public int maxBufferSize = 200;
        public boolean enableNativeHook = true;
        public boolean enableFdDump = true;
        public boolean enableMemDump = true;
        public int extraDataCount = 0;
        public String[] extraTags = null;
        public CrashCallback extraCallback = null;
        public boolean nativeCrashEnabled = true;
        public boolean enableSigchain = true;
        public int maxTombstones = 10;
        public int maxStackDepth = 50;
        public int maxFdCount = 50;
        public int maxMapsLines = 200;
        public boolean enableDumpFds = true;
        public boolean enableDumpMaps = true;
        public boolean enableDumpThreads = true;
        public boolean enableDumpMem = true;
        public boolean enableDumpSystemInfo = true;
        public int extraSizeLimit = 0;
        public String[] extraFiles = null;
        public CrashCallback filterCallback = null;
        public boolean anrEnabled = true;
        public boolean enableDeadlockCheck = true;
        public boolean enableJavaDump = true;
        public int maxCrashCount = 10;
        public int maxSignalBytes = 50;
        public int maxAnrCount = 50;
        public int maxLogLines = 200;
        public boolean enableSysInfo = true;
        public boolean enableAbiInfo = true;
        public CrashCallback jsCallback = null;
        public CrashCallback anrCallback = null;

        public Config setSigchainEnabled(boolean z) {
            this.enableSigchain = z;
            return this;
        }

        public Config enableJavaCrash() {
            this.javaCrashEnabled = true;
            return this;
        }

        public Config disableJavaCrash() {
            this.javaCrashEnabled = false;
            return this;
        }

        public Config enableAnr() {
            this.anrEnabled = true;
            return this;
        }

        public Config disableAnr() {
            this.anrEnabled = false;
            return this;
        }

        public Config enableNativeCrash() {
            this.nativeCrashEnabled = true;
            return this;
        }

        public Config disableNativeCrash() {
            this.nativeCrashEnabled = false;
            return this;
        }

        /**
         * Counts clamp to a minimum of 1, so setMaxCrashCount(0) or setMaxCrashCount(-3) stores 1;
         * setMaxTombstones and setThreadLimit follow the same rule.
         */
        public Config setMaxCrashCount(int i) {
            this.maxCrashCount = i < 1 ? 1 : i;
            return this;
        }

        /**
         * Times and sizes clamp at 0 instead, so setTimeoutMs(-5) stores 0; the log, extra-size
         * and count setters below do the same.
         */
        public Config setTimeoutMs(int i) {
            this.timeoutMs = i < 0 ? 0 : i;
            return this;
        }

        public Config setLogSize(int i) {
            this.logSize = i < 0 ? 0 : i;
            return this;
        }

        public Config setDumpLogCount(int i) {
            this.dumpLogCount = i < 0 ? 0 : i;
            return this;
        }

        public Config setMaxTombstones(int i) {
            this.maxTombstones = i < 1 ? 1 : i;
            return this;
        }

        public Config setExtraCallback(CrashCallback crashCallback) {
            this.extraCallback = crashCallback;
            return this;
        }

        public Config setExtraSizeLimit(int i) {
            this.extraSizeLimit = i < 0 ? 0 : i;
            return this;
        }

        public Config setExtraDataCount(int i) {
            this.extraDataCount = i < 0 ? 0 : i;
            return this;
        }

        public Config setThreadLimit(int i) {
            this.threadLimit = i < 1 ? 1 : i;
            return this;
        }

        public Config setJsCallback(CrashCallback crashCallback) {
            this.jsCallback = crashCallback;
            return this;
        }

        public Config setJavaDumpEnabled(boolean z) {
            this.enableJavaDump = z;
            return this;
        }

        public Config setLogcatEnabled(boolean z) {
            this.enableLogcat = z;
            return this;
        }

        public Config setDeadlockCheck(boolean z) {
            this.enableDeadlockCheck = z;
            return this;
        }

        public Config setFilterCallback(CrashCallback crashCallback) {
            this.filterCallback = crashCallback;
            return this;
        }

        public Config setTombstonePath(String str) {
            this.tombstonePath = str;
            return this;
        }
    }

    public static String getProcessName() {
        return processName;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getTombstonePath() {
        return tombstonePath;
    }

    public static CrashReporter getReporter() {
        return reporter;
    }

    /**
     * Returns -1 when the first call gets a null context, the native handler's result when native
     * crash capture or API 21+ ANR capture is on, and 0 otherwise, including on every call after
     * the first. The whole body runs under the class lock, so concurrent calls cannot both
     * initialize, and each exit path pairs AppMethodBeat.o with the same id as the AppMethodBeat.i
     * at entry.
     */
    public static int init(Context context, Config config) {
        int sdkInt = Build.VERSION.SDK_INT;
        synchronized (CrashSdk.class) {
            AppMethodBeat.i(56798);
            if (!initialized) {
                initialized = true;
                if (context == null) {
                    AppMethodBeat.o(56798);
                    return -1;
                }
                // Falls back to the given context when getApplicationContext returns null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                Config params;
                // A null config means all defaults; a non-null one is changed in place when its
                // appVersion or tombstonePath is empty.
                if (config == null) {
                    params = new Config();
                } else {
                    params = config;
                }
                CrashReporter customReporter = params.reporter;
                if (customReporter != null) {
                    reporter = customReporter;
                }
                String packageName = applicationContext.getPackageName();
                processName = packageName;
                if (TextUtils.isEmpty(packageName)) {
                    processName = "unknown";
                }
                if (TextUtils.isEmpty(params.appVersion)) {
                    params.appVersion = AppInfo.getAppVersion(applicationContext);
                }
                appVersion = params.appVersion;
                nativeLibDir = applicationContext.getApplicationInfo().nativeLibraryDir;
                if (TextUtils.isEmpty(params.tombstonePath)) {
                    params.tombstonePath = applicationContext.getFilesDir() + "/tombstones";
                }
                tombstonePath = params.tombstonePath;
                int pid = android.os.Process.myPid();
                String currentProcess = null;
                // The running process's name is looked up only when Java crash or ANR capture is
                // on; otherwise currentProcess stays null.
                if (params.javaCrashEnabled || params.anrEnabled) {
                    currentProcess = AppInfo.getProcessName(applicationContext, pid);
                    // ANR capture only runs in the main process
                    if (params.anrEnabled && (TextUtils.isEmpty(currentProcess) || !currentProcess.equals(packageName))) {
                        // An empty lookup result counts as not being the main process, so it also
                        // turns ANR capture off.
                        params.anrEnabled = false;
                    }
                }
                // NativeConfig gets the tombstone path and limits before any handler is started;
                // maintain runs only after all of them.
                NativeConfig.getInstance().initialize(params.tombstonePath, params.threadLimit, params.maxTombstones,
                        params.maxCrashCount, params.dumpLogCount, params.logSize, params.timeoutMs);
                if ((params.javaCrashEnabled || params.nativeCrashEnabled || params.anrEnabled)
                        && applicationContext instanceof Application) {
                    // The tracker is registered only when some capture is on and the context
                    // really is an Application instance.
                    ApplicationTracker.getInstance().register((Application) applicationContext);
                }
                if (params.javaCrashEnabled) {
                    JavaCrashHandler.getInstance().initialize(pid, currentProcess, processName, params.appVersion,
                            params.tombstonePath, params.enableLogcat, params.maxFrameCount, params.maxStackFrames,
                            params.maxBufferSize, params.enableNativeHook, params.enableFdDump, params.enableMemDump,
                            params.extraDataCount, params.extraTags, params.extraCallback);
                }
                // Below API 21 (LOLLIPOP) ANR capture uses AnrHandler in Java; from API 21 the ANR
                // flag goes to the native handler instead.
                if (params.anrEnabled && sdkInt < Build.VERSION_CODES.LOLLIPOP) {
                    AnrHandler.getInstance().initialize(applicationContext, pid, currentProcess, processName,
                            params.appVersion, params.tombstonePath, params.enableJavaDump, params.maxSignalBytes,
                            params.maxAnrCount, params.maxLogLines, params.enableSysInfo, params.enableAbiInfo,
                            params.jsCallback, params.anrCallback);
                }
                int result;
                // Worked cases: native off, ANR on, API 19 gives AnrHandler above and result 0;
                // native off, ANR on, API 21 starts the native handler with its ANR flag true and
                // returns its value; native and ANR both off gives 0.
                if (!params.nativeCrashEnabled && (!params.anrEnabled || sdkInt < Build.VERSION_CODES.LOLLIPOP)) {
                    result = 0;
                } else {
                    result = NativeHandler.a()
                            .c(applicationContext, params.crashSink, processName, params.appVersion,
                            params.tombstonePath, params.nativeCrashEnabled, params.enableSigchain,
                            params.maxStackDepth, params.maxFdCount, params.maxMapsLines, params.enableDumpFds,
                            params.enableDumpMaps, params.enableDumpThreads, params.enableDumpMem,
                            params.enableDumpSystemInfo, params.extraSizeLimit, params.extraFiles,
                            params.filterCallback, params.anrEnabled && sdkInt >= Build.VERSION_CODES.LOLLIPOP, params.enableDeadlockCheck,
                            params.enableJavaDump, params.maxSignalBytes, params.maxAnrCount, params.maxLogLines,
                            params.enableSysInfo, params.enableAbiInfo, params.jsCallback, params.anrCallback);
                }
                NativeConfig.getInstance().maintain();
                AppMethodBeat.o(56798);
                return result;
            }
            // Calls after the first skip everything and fall through to return 0.
            AppMethodBeat.o(56798);
        }
        return 0;
    }
}
