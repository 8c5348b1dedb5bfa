package com.amap.api.col.gather;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 注释: 通用后台任务执行器
 */
public final class TaskExecutor {
    private static volatile TaskExecutor instance;
    private final ThreadPoolManager pool;

    private TaskExecutor() {
        int cpuNums = Runtime.getRuntime().availableProcessors();
        pool = ThreadPoolManager.create(new ThreadPoolConfig.Builder()
                .setCorePoolSize(cpuNums)
                .setMaxPoolSize(cpuNums * 2)
                .enableCoreTimeout()
                .setThreadName("amap-threadPool")
                .build());
        pool.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        try {
            pool.getExecutor().execute(task);
        } catch (Throwable t) {
            ErrorReporter.reportException(t, "TaskExecutor", "execute");
        }
    }
}
