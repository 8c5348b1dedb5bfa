package com.amap.api.col.gather;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler，用于把引擎回调切回主线程
 */
public final class HandlerProvider {

    private static volatile Handler handler;

    private HandlerProvider() {
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (HandlerProvider.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
