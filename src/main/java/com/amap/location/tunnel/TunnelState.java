package com.amap.location.tunnel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.amap.location.support.AmapContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State shared by the tunnel's queues: the current network (getState: 0 none, 1 Wi-Fi, 2 mobile)
 * and a counter per tag.
 */
public class TunnelState {

    public static final int NONE = 0;
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    private final Map<Integer, Long> values = new ConcurrentHashMap<>();

    public int getState() {
        try {
            Context context = (Context) AmapContext.getContext();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NONE;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
        } catch (Exception e) {
            return NONE;
        }
    }

    public long getValue(int tag) {
        Long value = values.get(tag);
        return value == null ? 0 : value;
    }

    public synchronized void addValue(int tag, long delta) {
        values.put(tag, getValue(tag) + delta);
    }

    public synchronized void setValue(int tag, long value) {
        values.put(tag, value);
    }
}
