package com.amap.location.support.handler;

/**
 * 消息 Handler 的抽象
 */
public interface AmapHandler {

    Object getAndroidHandlerObject();

    AmapLooper getLooper();

    boolean hasMessages(int what);

    boolean post(Runnable runnable);

    boolean postDelayed(Runnable runnable, long delayMillis);

    void removeCallbacks(Runnable runnable);

    void removeCallbacks(Runnable runnable, Object token);

    void removeCallbacksAndMessages(Object token);

    void removeMessages(int what);

    boolean sendEmptyMessageDelayed(int what, long delayMillis);

    boolean sendMessage(int what);

    boolean sendMessage(int what, Object object);

    boolean sendMessage(int what, int arg1, int arg2);

    boolean sendMessage(int what, int arg1, int arg2, Object object);

    boolean sendMessageDelayed(int what, int arg1, int arg2, Object object, long delayMillis);
}
