package com.amap.location.support.dispatch;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;

/**
 * 包装一个监听者及其回调线程，分发来的消息在该线程的 handleMessage 中处理
 */
public abstract class ListenerWrapper<T> implements OnHandleMessage {

    private final T listener;

    private final AmapLooper looper;

    private final AmapHandler handler;

    public ListenerWrapper(T listener, AmapLooper looper) {
        this.listener = listener;
        this.looper = looper;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, this);
    }

    public T getListener() {
        return listener;
    }

    public AmapLooper getLooper() {
        return looper;
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        handler.sendMessage(what, arg1, arg2, obj);
    }

    /**
     * 丢弃还未处理的消息
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public abstract void handleMessage(int what, int arg1, int arg2, Object obj);
}
