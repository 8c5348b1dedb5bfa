/*
 * Wraps a native crash-dump library behind static Java methods and sends native crash
 * notifications back into Java-side recording. The static initializer tries once to load the
 * library, and the result in isSoLoaded gates every jni* wrapper. When loading failed, a wrapper
 * logs (if LogUtil.LOG_ENABLE is set) and returns a neutral value (0, -1, false or an empty
 * string) instead of calling its private native method. nativeException is the crash path: it
 * takes the CrashCollector from DumpCrash, records runtime, key-value and logcat info, hands
 * storage and upload settings to DataProcessManager, and then notifies the callback registered
 * through setDumpCrashCallback.
 */
package com.autonavi.crash.dumpcrash.jni;

import com.autonavi.crash.dumpcrash.CrashCollector;
import com.autonavi.crash.dumpcrash.DumpCrash;
import com.autonavi.crash.dumpcrash.api.IDumpCrashCallback;
import com.autonavi.crash.dumpcrash.dataprocess.DataProcessManager;
import com.autonavi.crash.utils.LogUtil;
import com.autonavi.crash.utils.ThreadUtils;

/**
 * 本地接口类
 */
public class NativeHandler {

    /**
     * Callback run at the end of nativeException. It stays null until setDumpCrashCallback is
     * called, and while null the crash path makes no notification.
     */
    private static IDumpCrashCallback mDumpCrashCallback = null;

    /**
     * Becomes true only if System.loadLibrary returns normally in the static initializer. Every
     * wrapper checks it so a missing library never reaches a native method.
     */
    public static boolean isSoLoaded = false;

    // 存放so加载异常的信息
    public static String soLoadErrorMsg;

    static {
        // Catching Throwable rather than only UnsatisfiedLinkError keeps any load failure inside
        // the class. A Throwable escaping a static initializer would make the whole class
        // unusable; here it stays usable with isSoLoaded false.
        try {
            // The name is mapped to a platform file name by the JVM, e.g. libamapcrash.so on
            // Android, and searched on the library path.
            System.loadLibrary("amapcrash");
            isSoLoaded = true;
        } catch (Throwable e) {
            isSoLoaded = false;
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail, errMsg = " + e.getMessage());
                e.printStackTrace();
            }
            // Only link errors keep their text. Any other Throwable leaves soLoadErrorMsg null, so
            // a null value does not prove the load worked; isSoLoaded is the flag to check.
            if (e instanceof UnsatisfiedLinkError) {
                soLoadErrorMsg = e.toString();
            }
        }
    }

    /**
     * The InitParams object is passed to native code as given, with no checks on the Java side.
     */
    public static void jniDumpCrashInit(InitParams initParams) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeDumpCrashInit(initParams);
    }

    public static void jniDumpCrashUnInit() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeDumpCrashUnInit();
    }

    public static void jniEnableDumpCrash() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeEnableDumpCrash();
    }

    public static void jniDisableDumpCrash() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeDisableDumpCrash();
    }

    /**
     * Returns 0 when the library is absent, so a caller cannot tell that case from a path that
     * really reports no usable space.
     */
    public static long jniGetUsableSpace(String path) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return 0;
        }

        return nativeGetUsableSpace(path);
    }

    public static void jniAppendFdInfo() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeAppendFdInfo();
    }

    public static void jniAppendSoCrc32Info() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeAppendSoCrc32Info();
    }

    public static void jniAppendAllThreadInfo() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeAppendAllThreadInfo();
    }

    /**
     * Gives 0 without the library, otherwise the long value produced by native code.
     */
    public static long jniGetDumpCrashImplPtr() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return 0;
        }

        return nativeGetDumpCrashImplPtr();
    }

    public static void jniSetCrashStatus(boolean enable) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeSetCrashStatus(enable);
    }

    public static void jniRecordKeyValue(String key, String value) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeRecordKeyValue(key, value);
    }

    public static void jniRecordLogcatToFile() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeRecordLogcatToFile();
    }

    public static void jniRecordKeyValueToFile() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeRecordKeyValueToFile();
    }

    public static void jniWriteNotifyFile() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeWriteNotifyFile();
    }

    /**
     * Returns -1 without calling native code when the library is missing; any other value comes
     * straight from nativeFork.
     */
    public static int jniFork(String packageName) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return -1;
        }

        return nativeFork(packageName);
    }

    /**
     * False here can mean either that the library is missing or that nativeWaitSubProcess itself
     * returned false.
     */
    public static boolean jniWaitSubProcess(int pid) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return false;
        }

        return nativeWaitSubProcess(pid);
    }

    /**
     * Forwards to nativeExitProcess. Without the library this is a no-op, so execution simply
     * continues in the caller.
     */
    public static void jniExistProcess() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeExitProcess();
    }

    /**
     * Both paths are forwarded unchanged. False comes back when the library is absent as well as
     * when the native routine reports failure.
     */
    public static boolean jniEncodeFile(String srcpath, String despath) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return false;
        }

        return nativeEncodeFile(srcpath, despath);
    }

    /**
     * Mirrors jniEncodeFile: the paths go to native code untouched, and false covers both a
     * missing library and a native failure.
     */
    public static boolean jniDecodeFile(String encoderFilePath, String decodeFilePath) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return false;
        }

        return nativeDecodeFile(encoderFilePath, decodeFilePath);
    }

    /**
     * Takes no arguments, so whatever runtime info it encodes is chosen entirely on the native
     * side. It returns false without the library.
     */
    public static boolean jniEncodeRuntimeInfo() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return false;
        }

        return nativeEncodeRuntimeInfo();
    }

    public static boolean jniDecodeRuntimeInfo() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail");
            }
            return false;
        }

        return nativeDecodeRuntimeInfo();
    }

    public static void jniSetAAEImplPtr(long ptr) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail");
            }
            return;
        }

        nativeSetAAEImplPtr(ptr);
    }

    public static void jniSetAdiu(String adiu) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail");
            }
            return;
        }

        nativeSetAdiu(adiu);
    }

    public static void jniSaveAAELog() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail");
            }
            return;
        }

        nativeSaveAAELog();
    }

    public static boolean jniIsCrashed() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail");
            }
            return false;
        }

        return nativeIsCrashed();
    }

    /**
     * Returns an empty string rather than null when the library is missing, so callers can append
     * the result without a null check.
     */
    public static String jniGetThreadBackTrace(int tId) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail");
            }
            return "";
        }

        return nativeGetThreadBackTrace(tId);
    }

    public static void jniSetSecurityGuardPtr(long pSecurityGuard) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary fail");
            }
            return;
        }

        nativeSetSecurityGuardPtr(pSecurityGuard);
    }

    public static String jniGetADCVersion() {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary failed");
            }
            return "";
        }

        return nativeGetADCVersion();
    }

    /**
     * Stored without a null check; passing null turns off the notification at the end of
     * nativeException.
     */
    public static void setDumpCrashCallback(IDumpCrashCallback callback) {
        mDumpCrashCallback = callback;
    }

    /**
     * The key, address and both sizes reach native code exactly as given. Nothing here checks the
     * address or how usedSize relates to totalSize.
     */
    public static void jniRecordNativeBuffAddress(String key, long buffAddr, int totalSize,
            int usedSize) {
        if (!isSoLoaded) {
            if (LogUtil.LOG_ENABLE) {
                LogUtil.e("AmapDumpCrash", "loadLibrary amapcrash fail, this call not run");
            }
            return;
        }

        nativeRecordNativeBuffAddress(key, buffAddr, totalSize, usedSize);
    }

    /*****************************************************
     * native 回调 begin
     *****************************************************/
    public static void nativeException(Thread thread) {
        // If DumpCrash has no collector, the method returns before the try block. Because the
        // finally is never entered, the callback is not notified in that case.
        CrashCollector crashCollector = DumpCrash.getCrashCollector();
        if (crashCollector == null) {
            return;
        }
        try {
            // The phase-state reset to 0 is handed to ThreadUtils.execSingleThread rather than run
            // inline on the current thread.
            ThreadUtils.execSingleThread(() -> crashCollector.getPhaseStateMonitor().setPhaseState(0));

            // The thread may be null when reached through recordInLocal; it and the null second
            // argument go to the collector unchanged.
            crashCollector.recordExceptionRuntimeInfo(thread, null);
            crashCollector.recordKeyValueInfo();
            crashCollector.recordLogcatInfo();

            // Runs only if the three record calls above did not throw, because any Throwable skips
            // straight to the catch block.
            DataProcessManager.getInstance().serviceProcess(crashCollector.getApp(),
                                                            crashCollector.getStoreDirInfo(),
                                                            crashCollector.getDumpCrashSource()
                                                                    .getUploadConfig());
        } catch (Throwable ex) {
            // Unlike the wrappers, this log call does not check LogUtil.LOG_ENABLE.
            LogUtil.e("AmapDumpCrash", ex.getMessage());
        } finally {
            // 无论记录是否成功都通知回调
            if (mDumpCrashCallback != null) {
                // The callback receives 2 and null. It is dispatched through
                // ThreadUtils.execSingleThreadWithTimeout with a limit of 500 rather than called
                // directly, and this happens whether the recording succeeded or threw.
                ThreadUtils.execSingleThreadWithTimeout(
                        () -> mDumpCrashCallback.onCrash(2, null),
                        500);
            }
        }
    }

    /**
     * Reuses the native crash path from Java with a null thread, so local recording and a native
     * crash share the same steps and the same callback.
     */
    public static void recordInLocal() {
        LogUtil.i("AmapDumpCrash", "recordInLocal");
        nativeException(null);
    }

    /*****************************************************
     * native 回调 end
     *****************************************************/

    /*****************************************************
     * native c++ 方法定义 begin
     *****************************************************/
    private static native void nativeDumpCrashInit(InitParams initParams);

    /**
     * The native methods are private, so outside code reaches them only through the jni* wrappers
     * that check isSoLoaded. Calling one while the library is not loaded would throw
     * UnsatisfiedLinkError.
     */
    private static native void nativeDumpCrashUnInit();

    private static native void nativeEnableDumpCrash();

    private static native void nativeDisableDumpCrash();

    private static native long nativeGetUsableSpace(String path);

    private static native void nativeAppendFdInfo();

    private static native void nativeAppendSoCrc32Info();

    private static native void nativeAppendAllThreadInfo();

    private static native long nativeGetDumpCrashImplPtr();

    private static native void nativeSetCrashStatus(boolean enable);

    private static native void nativeRecordKeyValue(String key, String value);

    private static native void nativeRecordLogcatToFile();

    private static native void nativeRecordKeyValueToFile();

    private static native void nativeWriteNotifyFile();

    /**
     * Its int result is passed back unchanged by jniFork, which uses -1 for the case where the
     * library is missing.
     */
    private static native int nativeFork(String packageName);

    private static native boolean nativeWaitSubProcess(int pid);

    private static native void nativeExitProcess();

    private static native boolean nativeEncodeFile(String srcpath, String despath);

    private static native boolean nativeDecodeFile(String encoderFilePath, String decodeFilePath);

    private static native boolean nativeEncodeRuntimeInfo();

    private static native boolean nativeDecodeRuntimeInfo();

    private static native void nativeSetAAEImplPtr(long ptr);

    private static native void nativeSaveAAELog();

    private static native void nativeSetAdiu(String adiu);

    private static native boolean nativeIsCrashed();

    private static native String nativeGetThreadBackTrace(int tId);

    private static native void nativeSetSecurityGuardPtr(long pSecurityGuard);

    private static native String nativeGetADCVersion();

    /**
     * The four arguments match jniRecordNativeBuffAddress one for one and are forwarded in the
     * same order.
     */
    private static native void nativeRecordNativeBuffAddress(String key, long buffAddr,
            int totalSize, int usedSize);
    /*****************************************************
     * native c++ 方法定义 end
     *****************************************************/
}
