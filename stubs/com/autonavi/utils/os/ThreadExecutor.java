// Stand-in for the map app framework's background runner (com.autonavi.utils.os.ThreadExecutor):
// runs posted work on a shared thread pool.
package com.autonavi.utils.os;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void post(Runnable runnable) {
        POOL.execute(runnable);
    }
}
