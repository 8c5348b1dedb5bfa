/*
 * Supplies the Android-backed handler, thread and looper implementations behind the
 * HandlerThreadManager interface. Threads come from LooperHandlerThread and handlers from
 * LooperMessageHandler. Looper wrappers are cached: one for the main looper on this manager, and
 * one per calling thread through a static ThreadLocal.
 */
package com.amap.location.handler.impl;

import android.os.Looper;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.HandlerThreadManager;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;

public class LooperThreadManager implements HandlerThreadManager {

    /**
     * Per-thread cache for getMyAmapLooper, shared by all managers because it is static.
     */
    public static final ThreadLocal<AmapLooper> looperHolder = new ThreadLocal<>();

    /**
     * Lazily built main-looper wrapper, published through the volatile field.
     */
    private volatile LooperWrapper mainLooper;

    public LooperHandlerThread createLooperThread(String threadName, int priority, OnLooperPrepared preparedListener) {
        return new LooperHandlerThread(threadName, priority, preparedListener);
    }

    @Override
    public AmapHandler createHandler(AmapLooper targetLooper, OnHandleMessage onHandleMessage) {
        return new LooperMessageHandler(targetLooper, onHandleMessage);
    }

    @Override
    public AmapHandler createHandlerBySystemLooper(Object systemLooper, OnHandleMessage onHandleMessage) {
        if (systemLooper instanceof Looper) {
            return new LooperMessageHandler((Looper) systemLooper, onHandleMessage);
        }
        return null;
    }

    @Override
    public Object getMainLooperObject() {
        return Looper.getMainLooper();
    }

    @Override
    public AmapLooper getMainAmapLooper() {
        if (mainLooper == null) {
            synchronized (LooperThreadManager.class) {
                if (mainLooper == null) {
                    mainLooper = new LooperWrapper(Looper.getMainLooper());
                }
            }
        }
        return mainLooper;
    }

    @Override
    public Object getMyLooperObject() {
        return Looper.myLooper();
    }

    @Override
    public AmapLooper getMyAmapLooper() {
        if (looperHolder.get() == null) {
            AmapLooper looper = new LooperWrapper(Looper.myLooper());
            looperHolder.set(looper);
            return looper;
        }
        return looperHolder.get();
    }

    @Override
    public AmapHandlerThread createHandlerThread(String threadName, int priority, OnLooperPrepared preparedListener) {
        return createLooperThread(threadName, priority, preparedListener);
    }
}
