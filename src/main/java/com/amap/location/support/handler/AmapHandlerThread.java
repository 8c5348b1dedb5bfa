package com.amap.location.support.handler;

/**
 * 带消息循环的工作线程
 */
public interface AmapHandlerThread {

    AmapLooper getAmapLooper();

    void onLooperPrepared();

    boolean quitThread();

    void start();
}
