package com.amap.location.support.cloud;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

import org.json.JSONObject;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 云控配置：保存服务端下发的各配置项，变化时在监听指定的线程上通知
 */
public class AmapCloudManager {

    private static final AmapCloudManager INSTANCE = new AmapCloudManager();

    private volatile JSONObject config = new JSONObject();

    private final CopyOnWriteArrayList<Entry> entries = new CopyOnWriteArrayList<>();

    private static final class Entry {
        final IAmapCloudListener listener;
        final AmapHandler handler;

        Entry(IAmapCloudListener listener, AmapHandler handler) {
            this.listener = listener;
            this.handler = handler;
        }
    }

    public static AmapCloudManager getInstance() {
        return INSTANCE;
    }

    public void addListener(IAmapCloudListener listener, AmapLooper looper) {
        if (listener == null) {
            return;
        }
        AmapHandler handler = looper == null ? null
                : AmapContext.getHandlerThreadManager().createHandler(looper, null);
        entries.add(new Entry(listener, handler));
    }

    public void removeListener(IAmapCloudListener listener) {
        for (Entry entry : entries) {
            if (entry.listener == listener) {
                entries.remove(entry);
            }
        }
    }

    /** 整份配置 */
    public JSONObject getConfig() {
        return config;
    }

    public int getCloud(String key, int defaultValue) {
        return config.optInt(key, defaultValue);
    }

    public String getCloud(String key, String defaultValue) {
        return config.optString(key, defaultValue);
    }

    public JSONObject getCloud(String key, JSONObject defaultValue) {
        JSONObject value = config.optJSONObject(key);
        return value != null ? value : defaultValue;
    }

    /**
     * 换成新的配置，并通知关心的项有变化（或关心全部）的监听
     */
    public void update(JSONObject newConfig) {
        if (newConfig == null) {
            return;
        }
        JSONObject old = config;
        config = newConfig;
        for (Entry entry : entries) {
            String key = entry.listener.getKey();
            if (key != null && String.valueOf(old.opt(key)).equals(String.valueOf(newConfig.opt(key)))) {
                continue;
            }
            final IAmapCloudListener listener = entry.listener;
            if (entry.handler != null) {
                entry.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.notifyChange();
                    }
                });
            } else {
                listener.notifyChange();
            }
        }
    }

}
