package com.amap.api.col.gather;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 注释: 线程池配置，由 Builder 构建
 */
public final class ThreadPoolConfig {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final boolean coreTimeout;
    public final long keepAliveSeconds;
    public final BlockingQueue<Runnable> workQueue;
    public final String threadName;

    private ThreadPoolConfig(Builder builder) {
        this.corePoolSize = builder.corePoolSize;
        this.maxPoolSize = Math.max(builder.corePoolSize, builder.maxPoolSize);
        this.coreTimeout = builder.coreTimeout;
        this.keepAliveSeconds = builder.keepAliveSeconds;
        this.workQueue = builder.workQueue != null ? builder.workQueue : new LinkedBlockingQueue<Runnable>();
        this.threadName = builder.threadName != null ? builder.threadName : "amap-threadPool";
    }

    public static final class Builder {
        private int corePoolSize = 1;
        private int maxPoolSize = 1;
        private boolean coreTimeout = false;
        private long keepAliveSeconds = 30;
        private BlockingQueue<Runnable> workQueue;
        private String threadName;

        public Builder setCorePoolSize(int corePoolSize) {
            this.corePoolSize = Math.max(1, corePoolSize);
            return this;
        }

        public Builder setMaxPoolSize(int maxPoolSize) {
            this.maxPoolSize = Math.max(1, maxPoolSize);
            return this;
        }

        public Builder enableCoreTimeout() {
            this.coreTimeout = true;
            return this;
        }

        public Builder setWorkQueue(BlockingQueue<Runnable> workQueue) {
            this.workQueue = workQueue;
            return this;
        }

        public Builder setThreadName(String threadName) {
            this.threadName = threadName;
            return this;
        }

        public ThreadPoolConfig build() {
            return new ThreadPoolConfig(this);
        }
    }
}
