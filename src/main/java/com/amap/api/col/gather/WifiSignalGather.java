/*
 * Tracks whether the connected Wi-Fi signal is strong. start registers a phone-status listener on
 * the task's looper. On action 16, the listener recomputes the inherited state and notifies the
 * owning listener only when that state changes. isActive reports state 1.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.status.PhoneStatListener;

import org.json.JSONObject;

/**
 * 监听手机状态变化,根据当前连接wifi的rssi判断信号是否足够强
 */
public final class WifiSignalGather extends GatherTask {

    private PhoneStatListener rssiListener;

    public WifiSignalGather(AmapLooper looper, GatherListener listener) {
        super(looper, listener);
        rssiListener = new PhoneStatListener() {
            @Override
            public long getAction() {
                return 16L;
            }

            @Override
            public void onChange(long action, JSONObject result) {
                if (action != 16L) {
                    return;
                }

                AmapWifi wifi = AmapContext.getSignalManager().getWifi().getConnectionInfo();

                // 1: 已连接wifi且rssi大于-60, 0: 其他
                state = wifi != null && wifi.rssi > -60 ? 1 : 0;
                // Notifies only on transitions; for example, rssi moving from -70 to -55 changes
                // state from 0 to 1 and fires once.
                if (state != lastState) {
                    WifiSignalGather.this.listener.onStateChanged();
                }
                lastState = state;
            }
        };
    }

    @Override
    public void start() {
        AmapContext.getSignalManager().getPhoneStat().addStatusListener(rssiListener, looper);
    }

    @Override
    public void stop() {
        // Removal uses the same listener instance that start registered.
        AmapContext.getSignalManager().getPhoneStat().removeStatusListener(rssiListener);
    }

    @Override
    public boolean isActive() {
        return state == 1;
    }

}
