/*
 * Holds two shared executors for background work, each with a thread factory that names threads
 * from a prefix and a running count.
 */
package com.huawei.updatesdk.b.g;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class c {

    /**
     * Pool for server tasks
     */
    public static final ThreadPoolExecutor a;

    private static final int CORE_POOL_SIZE = 0;
    private static final int MAXIMUM_POOL_SIZE = 2;
    private static final int KEEP_ALIVE = 5;

    /**
     * Pool for check tasks
     */
    public static final ThreadPoolExecutor b;

    static {
        AppMethodBeat.i(27296);
        // With two core threads and an unbounded queue, the pool never grows past two threads and
        // extra tasks wait in the queue. Core threads do not time out, because core timeout is not
        // enabled.
        a = new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new a("UpdateSDK-ServerTask"));
        // With zero core threads and an unbounded queue, one worker starts when a task arrives and
        // later tasks queue behind it. That worker ends after 5 idle seconds.
        b = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new a("UpdateSDK-CheckTask"));
        AppMethodBeat.o(27296);
    }

    public static class a implements ThreadFactory {
        private final AtomicInteger a = new AtomicInteger();

        private String b;

        public a(String namePrefix) {
            AppMethodBeat.i(27285);
            this.b = namePrefix;
            AppMethodBeat.o(27285);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            AppMethodBeat.i(27288);
            // The counter starts at 0 and increments first, so names run prefix#1, prefix#2, and
            // so on, counted separately for each factory.
            Thread thread = new Thread(runnable, b + "#" + a.incrementAndGet());
            AppMethodBeat.o(27288);
            return thread;
        }
    }
}
