package com.amap.api.col.gather;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 注释: 按 ThreadPoolConfig 创建的线程池
 */
public final class ThreadPoolManager implements ThreadPool {
    private final ThreadPoolExecutor executor;

    private ThreadPoolManager(final ThreadPoolConfig config) {
        final AtomicInteger count = new AtomicInteger(1);
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, config.threadName + "-" + count.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            }
        };
        executor = new ThreadPoolExecutor(config.corePoolSize, config.maxPoolSize,
                config.keepAliveSeconds, TimeUnit.SECONDS, config.workQueue, factory);
        if (config.coreTimeout) {
            executor.allowCoreThreadTimeOut(true);
        }
    }

    public static ThreadPoolManager create(ThreadPoolConfig config) {
        return new ThreadPoolManager(config);
    }

    public void setRejectedExecutionHandler(RejectedExecutionHandler handler) {
        executor.setRejectedExecutionHandler(handler);
    }

    @Override
    public ExecutorService getExecutor() {
        return executor;
    }
}
