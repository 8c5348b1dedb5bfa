// Stand-in for the map app framework's thread pool (com.autonavi.utils.os.ThreadPool): one shared
// pool of worker threads for background work.
package com.autonavi.utils.os;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    private static final ThreadPool DEFAULT = new ThreadPool();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool defaultPool() {
        return DEFAULT;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
