package com.amap.location.support.location;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * 定位器：start/stop 记录是否已请求定位，由子类的 startLocation/stopLocation 真正开始和停止。
 * 结果经 report 交给回调
 */
public abstract class AbstractLocator {

    protected volatile AbstractLocationCallback mCallback;

    private volatile boolean started;

    private volatile long interval = 1000;

    public void setCallback(AbstractLocationCallback callback) {
        mCallback = callback;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            startLocation();
        }
    }

    public synchronized void stop() {
        if (started) {
            started = false;
            stopLocation();
        }
    }

    /**
     * 是否已请求定位（start 之后、stop 之前）
     */
    public boolean hasStart() {
        return started;
    }

    protected void report(AmapLocation location) {
        AbstractLocationCallback callback = mCallback;
        if (callback != null) {
            callback.onLocationChanged(location);
        }
    }

    public abstract void init();

    public abstract void release();

    public abstract boolean isRunning();

    public abstract void startLocation();

    public abstract void stopLocation();
}
