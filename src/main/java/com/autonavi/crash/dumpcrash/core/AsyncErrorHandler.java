/*
 * Lets only the first uncaught crash in the process be handled: one static flag is claimed
 * atomically, and every later crashing thread is logged and then parked so it cannot run the crash
 * path again.
 */
package com.autonavi.crash.dumpcrash.core;

import android.os.Looper;

import com.autonavi.crash.dumpcrash.constants.DumpCrashConstant;
import com.autonavi.crash.utils.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class AsyncErrorHandler {
    private static final AtomicBoolean sIsProcessingCrash = new AtomicBoolean(false);

    /**
     * Returns false only to the caller that claims the flag; later callers block here and return
     * true only if resumed. Nothing in this class resets the flag.
     */
    public static boolean isProcessingCrash(Throwable throwable) {
        if (!sIsProcessingCrash.compareAndSet(false, true)) {
            LogUtil.w(DumpCrashConstant.TAG, Thread.currentThread() + " crash again! ", throwable);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                // The main thread re-enters its message loop rather than returning into the crash
                // path.
                Looper.loop();
            } else {
                hangupCurrentThread();
            }
            return true;
        }
        return false;
    }

    private static void hangupCurrentThread() {
        synchronized (AsyncErrorHandler.class) {
            try {
                AsyncErrorHandler.class.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
