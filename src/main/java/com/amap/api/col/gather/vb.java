package com.amap.api.col.gather;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 导航网络任务的执行器
 */
public final class vb {

    private static final vb instance = new vb();

    private final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "NaviNetworkTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    private vb() {
    }

    public static vb a() {
        return instance;
    }

    /** 提交任务 */
    public final void b(NetworkTask task) {
        executor.execute(task);
    }
}
