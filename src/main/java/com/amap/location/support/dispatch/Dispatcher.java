package com.amap.location.support.dispatch;

import com.amap.location.support.handler.AmapLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * 一路信号的分发器：登记监听者，每个监听者在自己的线程上收到回调。监听者增减后调用
 * onListenChanged，由子类据此开始或停止向系统请求信号，并把结果记在 mHasStart。
 */
public abstract class Dispatcher<T> {

    protected volatile boolean mHasStart;

    private final List<ListenerWrapper<T>> wrappers = new ArrayList<>();

    public abstract ListenerWrapper<T> newListenInstance(T listener, AmapLooper looper);

    public abstract void onListenChanged();

    /**
     * 同一个监听者只登记一次。返回是否在监听中（即已登记）
     */
    public boolean addListener(T listener, AmapLooper looper) {
        if (listener == null || looper == null) {
            return false;
        }
        synchronized (wrappers) {
            for (ListenerWrapper<T> wrapper : wrappers) {
                if (wrapper.getListener() == listener) {
                    return true;
                }
            }
            wrappers.add(newListenInstance(listener, looper));
        }
        onListenChanged();
        return true;
    }

    public boolean removeListener(T listener) {
        ListenerWrapper<T> removed = null;
        synchronized (wrappers) {
            for (int i = 0; i < wrappers.size(); i++) {
                if (wrappers.get(i).getListener() == listener) {
                    removed = wrappers.remove(i);
                    break;
                }
            }
        }
        if (removed == null) {
            return false;
        }
        removed.release();
        onListenChanged();
        return true;
    }

    public int getSize() {
        synchronized (wrappers) {
            return wrappers.size();
        }
    }

    public List<T> getListeners() {
        List<T> list = new ArrayList<>();
        synchronized (wrappers) {
            for (ListenerWrapper<T> wrapper : wrappers) {
                list.add(wrapper.getListener());
            }
        }
        return list;
    }

    public void callback(int what) {
        callback(what, 0, 0, null);
    }

    public void callback(int what, Object obj) {
        callback(what, 0, 0, obj);
    }

    public void callback(int what, int arg1, int arg2, Object obj) {
        synchronized (wrappers) {
            for (ListenerWrapper<T> wrapper : wrappers) {
                wrapper.sendMessage(what, arg1, arg2, obj);
            }
        }
    }
}
