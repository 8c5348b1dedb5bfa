package com.amap.location.support.handler;

/**
 * 线程的 Looper 准备好后回调，在新线程上执行
 */
public interface OnLooperPrepared {

    void onAmapLooperPrepared(AmapLooper looper);
}
