/*
 * Runs background work on one shared worker thread, either queued and forgotten or queued and
 * waited on for a bounded time. Both entry points feed the same single-thread executor, so tasks
 * run one at a time in submission order. A timed call therefore also waits for any tasks queued
 * ahead of it.
 */
package com.autonavi.crash.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadUtils {
    private static transient IpChange $ipChange;
    /**
     * One worker thread for the whole process, created once in the static initializer and shared
     * by both methods. A task that blocks here delays every later task.
     */
    private static final ExecutorService sSingleThreadExecutor;

    static {
        AppMethodBeat.i(12058);
        sSingleThreadExecutor = Executors.newSingleThreadExecutor();
        AppMethodBeat.o(12058);
    }

    public static void execSingleThread(final Runnable runnable) {
        AppMethodBeat.i(12043);
        IpChange ipChange = $ipChange;
        // When the instant-runtime patch dispatcher reports support for this method's key, the
        // call goes to the dispatcher and the body below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "964867944")) {
            ipChange.ipc$dispatch("964867944", new Object[]{runnable});
            AppMethodBeat.o(12043);
            return;
        }
        // Returns as soon as the task is queued. Exceptions from the runnable are swallowed so the
        // worker keeps serving later tasks; Errors still propagate.
        sSingleThreadExecutor.execute(new Runnable() {
            public final void run() {
                AppMethodBeat.i(12057);
                try {
                    runnable.run();
                } catch (Exception e) {
                }
                AppMethodBeat.o(12057);
            }
        });
        AppMethodBeat.o(12043);
    }

    public static void execSingleThreadWithTimeout(final Runnable runnable, int i) {
        AppMethodBeat.i(12053);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-407122176")) {
            ipChange.ipc$dispatch("-407122176", new Object[]{runnable, Integer.valueOf(i)});
            AppMethodBeat.o(12053);
            return;
        }
        // Unlike the plain version, this wrapper catches every Throwable and logs its message, so
        // the Future normally completes without an ExecutionException.
        Future<?> submit = sSingleThreadExecutor.submit(new Runnable() {
            public final void run() {
                AppMethodBeat.i(12056);
                try {
                    runnable.run();
                } catch (Throwable th) {
                    LogUtil.e("AppDumpCrash", th.getMessage());
                }
                AppMethodBeat.o(12056);
            }
        });
        try {
            // Blocks the caller for up to i milliseconds, counting time spent queued behind
            // earlier tasks. With i = 0 an unfinished task times out at once.
            submit.get((long) i, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LogUtil.e("AppDumpCrash", "execSingleThread run error", e);
            // cancel(true) drops a still-queued task or interrupts a running one; a runnable that
            // ignores interrupts keeps occupying the worker.
            submit.cancel(true);
        }
        AppMethodBeat.o(12053);
    }
}
