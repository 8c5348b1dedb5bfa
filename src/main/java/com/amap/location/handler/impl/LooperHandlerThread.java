/*
 * Adapts an Android HandlerThread to the AmapHandlerThread interface. Once the thread's looper is
 * ready, the looper is wrapped in a single LooperWrapper and handed to the listener. The wrapper
 * is created lazily under a lock, so the listener and any other caller share one instance.
 */
package com.amap.location.handler.impl;

import android.os.HandlerThread;

import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;

public class LooperHandlerThread extends HandlerThread implements AmapHandlerThread {

    public volatile AmapLooper amapLooper;

    public OnLooperPrepared preparedListener;

    private Object lock = new Object();

    public LooperHandlerThread(String name, int priority, OnLooperPrepared listener) {
        super(name, priority);
        preparedListener = listener;
    }

    @Override
    public AmapLooper getAmapLooper() {
        if (amapLooper == null) {
            synchronized (lock) {
                if (amapLooper == null) {
                    amapLooper = new LooperWrapper(getLooper());
                }
            }
        }
        return amapLooper;
    }

    @Override
    public void onLooperPrepared() {
        // 获取一次Looper对象
        amapLooper = getAmapLooper();
        if (preparedListener != null) {
            preparedListener.onAmapLooperPrepared(amapLooper);
        }
    }

    @Override
    public boolean quitThread() {
        return super.quit();
    }

    @Override
    public void start() {
        super.start();
    }
}
