package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

/**
 * 采集器基类：在给定线程的 looper 上运行，start/stop 都在该线程执行
 */
public abstract class BaseGatherer {

    public AmapHandler handler;

    private final Runnable startTask = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };

    private final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    public abstract void start();

    public abstract void stop();

    /**
     * 在 looper 的线程上开始采集
     */
    public final void startOn(AmapLooper looper) {
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        handler.post(startTask);
    }

    /**
     * 请求停止：有 handler 时在其线程上执行 stop
     */
    public void requestStop() {
        if (handler != null) {
            handler.removeCallbacks(startTask);
            handler.post(stopTask);
        } else {
            stop();
        }
    }
}
