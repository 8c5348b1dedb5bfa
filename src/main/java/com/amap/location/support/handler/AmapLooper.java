package com.amap.location.support.handler;

/**
 * 消息循环的抽象，包装平台的 Looper
 */
public interface AmapLooper {

    Object getAndroidLooperObject();

    boolean isQuit();

    void quit();

    void quitSafely();
}
