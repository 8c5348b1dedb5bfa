/*
 * Runs tasks on a standard thread pool with added hooks: execute starts a TimedRunnable before
 * handing it to the pool, beforeExecute notifies the optional callback and then StartupHelper on
 * the worker thread, and afterExecute reports completion to StartupHelper. Commands that are not
 * TimedRunnable pass through unchanged.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TracedThreadPoolExecutor extends ThreadPoolExecutor {
    private static transient IpChange $ipChange;

    public TracedThreadPoolExecutor(int corePoolSize, int maximumPoolSize
            , long keepAliveTime, TimeUnit unit
            , BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    /**
     * Optional; null skips the notification. beforeExecute copies it to a local first, so the null
     * check and the call use the same reference.
     */
    public ExecutionListener callback;

    @Override
    public void execute(Runnable command) {
        AppMethodBeat.i(97102);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-361804145")) {
            change.ipc$dispatch("-361804145", new Object[]{this, command});
            AppMethodBeat.o(97102);
            return;
        }
        // start() runs on the submitting thread before the task is queued, ahead of any
        // beforeExecute for it.
        if (command instanceof TimedRunnable) {
            ((TimedRunnable) command).start();
        }

        super.execute(command);
        AppMethodBeat.o(97102);
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        AppMethodBeat.i(97109);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2129246241")) {
            change.ipc$dispatch("-2129246241", new Object[]{this, t, r});
            AppMethodBeat.o(97109);
            return;
        }
        ExecutionListener listener = callback;
        if (listener != null) {
            listener.onBeforeExecute(t, r);
        }

        super.beforeExecute(t, r);
        // StartupHelper is told after the listener and super.beforeExecute, on the worker thread
        // that will run r.
        StartupHelper.onTaskStarted(r);
        AppMethodBeat.o(97109);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        AppMethodBeat.i(97115);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-328389172")) {
            change.ipc$dispatch("-328389172", new Object[]{this, r, t});
            AppMethodBeat.o(97115);
            return;
        }
        super.afterExecute(r, t);
        // Called whether or not r threw; the throwable, if any, goes only to super.afterExecute.
        StartupHelper.onTaskFinished(r);
        AppMethodBeat.o(97115);
    }
}
