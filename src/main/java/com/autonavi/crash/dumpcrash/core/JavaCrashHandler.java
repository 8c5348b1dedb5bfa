/*
 * Handles uncaught Java exceptions. On the first crash it flags the crash to native code, has the
 * collector record the exception, runtime, key-value and logcat data, dumps the heap for
 * out-of-memory errors when uploads are not encrypted, and starts data processing for the store
 * directory. In every case it then shows the error activity in the main process, notifies the
 * callback under a timeout, hands the exception to the previous handler and exits.
 */
package com.autonavi.crash.dumpcrash.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.autonavi.crash.dumpcrash.CrashCollector;
import com.autonavi.crash.dumpcrash.api.ConfigParams;
import com.autonavi.crash.dumpcrash.api.IDumpCrashCallback;
import com.autonavi.crash.dumpcrash.api.IDumpCrashSource;
import com.autonavi.crash.dumpcrash.constants.DumpCrashConstant;
import com.autonavi.crash.dumpcrash.dataprocess.DataProcessManager;
import com.autonavi.crash.dumpcrash.jni.NativeHandler;
import com.autonavi.crash.utils.ExceptionUtil;
import com.autonavi.crash.utils.LogUtil;
import com.autonavi.crash.utils.SystemUtil;
import com.autonavi.crash.utils.ThreadUtils;

/**
 * Java 异常捕获自定义处理类
 */
public class JavaCrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Optional; when null no callback is made.
     */
    private IDumpCrashCallback dumpCrashCallback;
    /**
     * The handler installed before this one; may be null, which ends the chain here.
     */
    private final Thread.UncaughtExceptionHandler superHandler;
    private final CrashCollector collector;
    private final IDumpCrashSource crashSource;

    public JavaCrashHandler(@NonNull IDumpCrashSource crashSource, @NonNull CrashCollector collector,
                            Thread.UncaughtExceptionHandler superHandler) {
        this.crashSource = crashSource;
        this.collector = collector;
        this.superHandler = superHandler;
    }

    /**
     * Moves the top activity's task to the back, ignoring any failure, then ends the JVM with
     * status 0.
     */
    public void exitProcess() {
        try {
            Activity activity = crashSource.getTopActivity();
            if (activity != null) {
                activity.moveTaskToBack(true);
            }
        } catch (Throwable ignored) {
        }
        System.exit(0);
    }

    public void setDumpCrashCallback(IDumpCrashCallback dumpCrashCallback) {
        this.dumpCrashCallback = dumpCrashCallback;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        // Set before the duplicate check, so native code sees the crash state even for a crash
        // that gets parked.
        NativeHandler.jniSetCrashStatus(true);
        if (AsyncErrorHandler.isProcessingCrash(ex)) {
            return;
        }

        try {
            long crashTime = System.currentTimeMillis();
            collector.recordCrashTime();
            collector.recordJavaException(thread, ex, crashTime);
            ConfigParams configParams = collector.getConfigParams();
            // Dumps the heap only when there is no config or encryption is off, and
            // ExceptionUtil.checkException matches OutOfMemoryError.
            if ((configParams == null || !configParams.isEncryptUpload()) && ExceptionUtil.checkException(ex, OutOfMemoryError.class)) {
                ExceptionUtil.dumpHeapInfo(crashSource.getDumpHprofDataFile());
            }
            ThreadUtils.execSingleThread(this::resetPhaseState);
            collector.recordExceptionRuntimeInfo(thread, ex);
            collector.recordKeyValueInfo();
            collector.recordLogcatInfo();
            DataProcessManager.getInstance().serviceProcess(collector.getApp(), collector.getStoreDirInfo(), crashSource.getUploadConfig());
        } catch (Throwable e) {
            LogUtil.e(DumpCrashConstant.TAG, "uncaughtException error", e);
        } finally {
            // These steps run even when recording above threw.
            if (SystemUtil.isMainProcess(collector.getApp())) {
                crashSource.showErrorActivity(ex);
            }
            if (dumpCrashCallback != null) {
                // Runs on a worker thread with a timeout of 500, so a slow callback cannot hold up
                // the exit indefinitely.
                ThreadUtils.execSingleThreadWithTimeout(() -> notifyCrashCallback(ex), 500);
            }
            if (superHandler != null) {
                superHandler.uncaughtException(thread, ex);
            }
            exitProcess();
        }
    }

    /**
     * Sets the collector's phase monitor back to 0, the state below the values 1 to 7 that
     * CombineCrashLog sets.
     */
    private void resetPhaseState() {
        collector.getPhaseStateMonitor().setPhaseState(0);
    }

    private void notifyCrashCallback(Throwable throwable) {
        dumpCrashCallback.onCrash(DumpCrashConstant.JAVA_CRASH, throwable);
    }
}
