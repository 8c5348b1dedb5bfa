package com.amap.api.col.gather;

import java.util.concurrent.ExecutorService;

/**
 * 注释: 线程池，提供执行任务的 ExecutorService
 */
public interface ThreadPool {
    ExecutorService getExecutor();
}
