/*
 * Owns two process-wide executors reached through getInstance: a single-thread pool for upload
 * work and a two-thread pool for other tasks. Both pools are built once in the private
 * constructor, which runs when ThreadPoolHolder is first initialized. executeUpload and
 * executeTask reject a null Runnable with a NullPointerException before handing it to their pool.
 * shutdown stops both pools for the rest of the process, because the holder's instance is never
 * replaced.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池管理类
 */
public class ThreadPoolManager2 {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * 上报线程池
     * 固定单线程用于上报
     */
    public final ExecutorService uploadExecutor;
    /**
     * 执行部分相关的请求
     */
    public final ExecutorService taskExecutor;

    /**
     * 静态内部类，用于实现单例模式
     */
    public static class ThreadPoolHolder {
        /**
         * Set once during the holder's class initialization, which the JVM guards, so concurrent
         * first calls to getInstance all see the same manager.
         */
        public static final ThreadPoolManager2 INSTANCE;

        static {
            AppMethodBeat.i(4233);
            INSTANCE = new ThreadPoolManager2();
            AppMethodBeat.o(4233);
        }

        public static ThreadPoolManager2 get() {
            return INSTANCE;
        }
    }

    /**
     * Each pool gets its own NamedThreadFactory, so the upload thread is named hjalc-upload-pool-1
     * and the task threads hjalc-task-pool-1 and hjalc-task-pool-2. The pools create threads as
     * work arrives.
     */
    private ThreadPoolManager2() {
        AppMethodBeat.i(998);
        // 线程池初始化
        this.uploadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("upload"));
        this.taskExecutor = Executors.newFixedThreadPool(2, new NamedThreadFactory("task"));
        AppMethodBeat.o(998);
    }

    public static ThreadPoolManager2 getInstance() {
        AppMethodBeat.i(1001);
        IpChange ipChange = $ipChange;
        ThreadPoolManager2 manager = AndroidInstantRuntime.support(ipChange, "801701743") ? (ThreadPoolManager2) ipChange.ipc$dispatch("801701743", new Object[0]) : ThreadPoolHolder.get();
        AppMethodBeat.o(1001);
        return manager;
    }

    public void executeTask(Runnable runnable) {
        AppMethodBeat.i(1014);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1099320152")) {
            ipChange.ipc$dispatch("1099320152", new Object[]{this, runnable});
            AppMethodBeat.o(1014);
            return;
        }
        // A null Runnable fails here with a named message instead of inside the executor.
        if (runnable == null) {
            NullPointerException exception = new NullPointerException("executeTask runnable is null");
            AppMethodBeat.o(1014);
            throw exception;
        }
        // When both threads are busy, the Runnable waits in the fixed pool's unbounded queue, so
        // execute returns without blocking the caller.
        this.taskExecutor.execute(runnable);
        AppMethodBeat.o(1014);
    }

    public void executeUpload(Runnable runnable) {
        AppMethodBeat.i(1009);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1980789540")) {
            ipChange.ipc$dispatch("-1980789540", new Object[]{this, runnable});
            AppMethodBeat.o(1009);
            return;
        }
        if (runnable == null) {
            NullPointerException exception = new NullPointerException("executeUpload runnable is null");
            AppMethodBeat.o(1009);
            throw exception;
        }
        // The single worker thread means uploads run one at a time, in the order they were
        // submitted.
        this.uploadExecutor.execute(runnable);
        AppMethodBeat.o(1009);
    }

    public void shutdown() {
        AppMethodBeat.i(1026);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-836961664")) {
            ipChange.ipc$dispatch("-836961664", new Object[]{this});
            AppMethodBeat.o(1026);
            return;
        }
        // After shutdown both pools refuse new work with RejectedExecutionException, while
        // Runnables already queued still finish. The holder keeps this shut-down instance, so
        // later execute calls keep failing.
        this.uploadExecutor.shutdown();
        this.taskExecutor.shutdown();
        AppMethodBeat.o(1026);
    }

    /**
     * A static nested class, so a factory is not bound to a ThreadPoolManager2.
     */
    public static class NamedThreadFactory implements ThreadFactory {
        private static transient /* synthetic */ IpChange $ipChange = null;

        /**
         * Each factory has its own sequence starting at 1, and getAndIncrement keeps the numbers
         * unique when several pool threads are created at once.
         */
        public final AtomicInteger counter;
        public final String namePrefix;

        @Override
        public Thread newThread(Runnable runnable) {
            AppMethodBeat.i(2073);
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "348400077")) {
                Thread thread = (Thread) ipChange.ipc$dispatch("348400077", new Object[]{this, runnable});
                AppMethodBeat.o(2073);
                return thread;
            }
            Thread thread = new Thread(runnable, "hjalc-" + this.namePrefix + "-pool-" + this.counter.getAndIncrement());
            AppMethodBeat.o(2073);
            return thread;
        }

        public NamedThreadFactory(String str) {
            AppMethodBeat.i(2069);
            this.counter = new AtomicInteger(1);
            this.namePrefix = str;
            AppMethodBeat.o(2069);
        }
    }
}
