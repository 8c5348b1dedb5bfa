package com.amap.api.col.gather;

/**
 * 导航的网络任务，由 {@link vb} 在后台线程上执行
 */
public abstract class NetworkTask implements Runnable {

    public abstract void runTask();

    @Override
    public final void run() {
        runTask();
    }
}
