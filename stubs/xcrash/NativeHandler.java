package xcrash;

import android.content.Context;

import unnamed.CrashCallback;
import unnamed.CrashSink;

/**
 * Stand-in for xCrash's native crash and ANR handler (signal handlers in libxcrash.so), in the
 * form the app's crash set-up calls it: a() for the instance and c(...) to start it. It replaces
 * the package-private class of the xcrash AAR. It loads the native library through the sink (or
 * System.loadLibrary) and answers Errno.LOAD_LIBRARY_FAILED when that fails; the signal handlers
 * themselves cannot be set up without the native side, so after a load it answers
 * Errno.INIT_LIBRARY_FAILED.
 */
public class NativeHandler {
    private static final NativeHandler instance = new NativeHandler();

    public static NativeHandler a() {
        return instance;
    }

    public int c(Context ctx, CrashSink libLoader, String appId, String appVersion, String logDir,
                 boolean crashEnable, boolean crashRethrow, int logcatSystemLines, int logcatEventsLines,
                 int logcatMainLines, boolean dumpElfHash, boolean dumpMap, boolean dumpFds,
                 boolean dumpNetworkInfo, boolean dumpAllThreads, int dumpAllThreadsCountMax,
                 String[] dumpAllThreadsWhiteList, CrashCallback crashCallback, boolean anrEnable,
                 boolean anrRethrow, boolean anrCheckProcessState, int anrLogcatSystemLines,
                 int anrLogcatEventsLines, int anrLogcatMainLines, boolean anrDumpFds,
                 boolean anrDumpNetworkInfo, CrashCallback anrCallback, CrashCallback anrFastCallback) {
        try {
            if (libLoader == null) {
                System.loadLibrary("xcrash");
            } else {
                libLoader.loadLibrary("xcrash");
            }
        } catch (Throwable e) {
            return Errno.LOAD_LIBRARY_FAILED;
        }
        return Errno.INIT_LIBRARY_FAILED;
    }
}
