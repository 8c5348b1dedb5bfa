package com.amap.location.support.handler;

/**
 * 创建线程、Handler 及获取 Looper 的入口
 */
public interface HandlerThreadManager {

    AmapHandler createHandler(AmapLooper targetLooper, OnHandleMessage onHandleMessage);

    AmapHandler createHandlerBySystemLooper(Object systemLooper, OnHandleMessage onHandleMessage);

    AmapHandlerThread createHandlerThread(String threadName, int priority, OnLooperPrepared preparedListener);

    AmapLooper getMainAmapLooper();

    Object getMainLooperObject();

    AmapLooper getMyAmapLooper();

    Object getMyLooperObject();
}
