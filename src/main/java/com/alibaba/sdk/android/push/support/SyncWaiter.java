/*
 * Lets a thread wait a bounded number of seconds until another thread calls signal on the same
 * instance, using one ReentrantLock and its Condition.
 */
package com.alibaba.sdk.android.push.support;

import com.alibaba.sdk.android.ams.common.logger.AmsLogger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SyncWaiter {
    public static final AmsLogger logger;
    public Lock lock;
    public Condition condition;

    static {
        AppMethodBeat.i(24733);
        logger = AmsLogger.getLogger("MPS:SyncTool");
        AppMethodBeat.o(24733);
    }

    public SyncWaiter() {
        AppMethodBeat.i(24727);
        this.lock = new ReentrantLock();
        this.condition = this.lock.newCondition();
        AppMethodBeat.o(24727);
    }

    public void signal() {
        AppMethodBeat.i(24730);
        this.lock.lock();
        try {
            // A signal sent while no thread is waiting is not remembered, so a later await waits
            // out its full timeout.
            this.condition.signal();
        } finally {
            this.lock.unlock();
            AppMethodBeat.o(24730);
        }
    }

    public void await(int timeout) {
        AppMethodBeat.i(24732);
        this.lock.lock();
        try {
            // The boolean from await is discarded, so callers cannot tell a signal from a timeout.
            // An interrupt is logged and swallowed, and the thread's interrupt status stays
            // cleared.
            this.condition.await((long) timeout, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            logger.e("await error:", e);
        } finally {
            this.lock.unlock();
            AppMethodBeat.o(24732);
        }
    }
}
