package com.amap.location.support.rtk;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 星历文件的分发：最新的文件路径及标记交给各监听，新登记的监听立即收到当前文件
 */
public class EphemerisManager {

    private static final EphemerisManager INSTANCE = new EphemerisManager();

    private final Map<EphemerisListener, AmapHandler> listeners = new ConcurrentHashMap<>();

    private volatile String path;

    private volatile String tag;

    public static EphemerisManager getInstance() {
        return INSTANCE;
    }

    public void addListener(EphemerisListener listener, AmapLooper looper) {
        if (listener == null || looper == null) {
            return;
        }
        AmapHandler handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        listeners.put(listener, handler);
        String curPath;
        String curTag;
        synchronized (this) {
            curPath = path;
            curTag = tag;
        }
        if (curPath != null) {
            post(listener, handler, curPath, curTag);
        }
    }

    public void removeListener(EphemerisListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 新的星历文件已就绪
     */
    public void update(String path, String tag) {
        synchronized (this) {
            this.path = path;
            this.tag = tag;
        }
        for (Map.Entry<EphemerisListener, AmapHandler> entry : listeners.entrySet()) {
            post(entry.getKey(), entry.getValue(), path, tag);
        }
    }

    private static void post(final EphemerisListener listener, AmapHandler handler, final String path,
                             final String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onChange(path, tag);
            }
        });
    }
}
