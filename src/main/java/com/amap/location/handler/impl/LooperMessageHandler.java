/*
 * Adapts an Android Handler to the AmapHandler interface. Each constructor binds the Handler to a
 * real Looper and keeps an AmapLooper alongside it. Every post, send and remove call first checks
 * that AmapLooper, and each delivered Message is unpacked into the OnHandleMessage callback.
 * Quitting through the kept LooperWrapper makes later calls fail or do nothing without touching
 * the Handler.
 */
package com.amap.location.handler.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;

/**
 * 消息Handler实现
 */
public class LooperMessageHandler implements AmapHandler {

    /**
     * Underlying Android handler; its handleMessage forwards what, arg1, arg2 and obj to the
     * callback, and messages are dropped when the callback is null.
     */
    private Handler handler;

    /**
     * Wrapper used by every guard below; when it is null, all guarded sends and posts return
     * false.
     */
    private AmapLooper looper;

    /**
     * Stores amapLooper as given but runs the Handler on the unwrapped Looper. If amapLooper is
     * null or not a LooperWrapper, the Handler falls back to the main looper. For example, passing
     * null gives a Handler on the main thread whose post and send calls still return false,
     * because the stored looper is null.
     */
    public LooperMessageHandler(AmapLooper amapLooper, final OnHandleMessage callback) {
        looper = amapLooper;
        Looper realLooper = null;
        if (amapLooper instanceof LooperWrapper) {
            realLooper = ((LooperWrapper) amapLooper).getLooper();
        }
        if (realLooper == null) {
            realLooper = Looper.getMainLooper();
        }
        handler = new Handler(realLooper) {
            @Override
            public void handleMessage(Message msg) {
                if (callback != null) {
                    callback.handleMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
                }
            }
        };
    }

    /**
     * Wraps the system Looper in a new LooperWrapper, so the quit flag checked here only changes
     * through this handler's getLooper().
     */
    public LooperMessageHandler(final Looper looper, final OnHandleMessage callback) {
        this.looper = new LooperWrapper(looper);
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (callback != null) {
                    callback.handleMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
                }
            }
        };
    }

    @Override
    public Object getAndroidHandlerObject() {
        return handler;
    }

    @Override
    public AmapLooper getLooper() {
        return looper;
    }

    @Override
    public boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    @Override
    public boolean post(Runnable runnable) {
        if (looper == null || looper.isQuit()) {
            return false;
        }
        return handler.post(runnable);
    }

    @Override
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        if (looper == null || looper.isQuit()) {
            return false;
        }
        return handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        if (looper == null || looper.isQuit()) {
            return;
        }
        handler.removeCallbacks(runnable);
    }

    @Override
    public void removeCallbacksAndMessages(Object token) {
        if (looper == null || looper.isQuit()) {
            return;
        }
        handler.removeCallbacksAndMessages(token);
    }

    @Override
    public void removeMessages(int what) {
        if (looper == null || looper.isQuit()) {
            return;
        }
        handler.removeMessages(what);
    }

    @Override
    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        if (looper == null || looper.isQuit()) {
            return false;
        }
        Message msg = Message.obtain();
        msg.what = what;
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public boolean sendMessage(int what, int arg1, int arg2, Object object) {
        if (looper == null || looper.isQuit()) {
            return false;
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = object;
        return handler.sendMessage(msg);
    }

    @Override
    public boolean sendMessage(int what, int arg1, int arg2) {
        if (looper == null || looper.isQuit()) {
            return false;
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        return handler.sendMessage(msg);
    }

    @Override
    public boolean sendMessage(int what, Object object) {
        if (looper == null || looper.isQuit()) {
            return false;
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = object;
        return handler.sendMessage(msg);
    }

    @Override
    public boolean sendMessage(int what) {
        if (looper == null || looper.isQuit()) {
            return false;
        }
        Message msg = Message.obtain();
        msg.what = what;
        return handler.sendMessage(msg);
    }

    @Override
    public boolean sendMessageDelayed(int what, int arg1, int arg2, Object object, long delayMillis) {
        if (looper == null || looper.isQuit()) {
            return false;
        }
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = object;
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable runnable, Object token) {
        if (looper == null || looper.isQuit()) {
            return;
        }
        handler.removeCallbacks(runnable, token);
    }
}
