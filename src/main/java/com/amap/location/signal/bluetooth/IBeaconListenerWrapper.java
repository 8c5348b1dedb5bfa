/*
 * Delivers message code 1 to one AmapIBeaconListener, but only when the listener's mask covers
 * arg1 and more than its own interval has passed since its last delivery. Results that arrive
 * sooner are dropped, not queued.
 */
package com.amap.location.signal.bluetooth;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;

import java.util.List;

public class IBeaconListenerWrapper extends ListenerWrapper<AmapIBeaconListener> {

    /**
     * Time of the last delivery. Because it starts at 0, the first matching result is delivered as
     * long as the clock reads more than the interval.
     */
    private long lastReportTime = 0;

    public IBeaconListenerWrapper(AmapIBeaconListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object data) {
        if (what == 1) {
            if ((arg1 & getListener().getBluetoothType()) == arg1) {
                // Example: with interval 2000 and a last delivery at 10000, a result at 11500 (gap
                // 1500) is dropped, while one at 12001 is delivered and becomes the new
                // lastReportTime.
                long now = AmapContext.getPlatformStatus().getCurrentTimeMillis();
                // throttle reports to the listener's requested interval
                if (now - lastReportTime > getListener().getInterval()) {
                    List<AmapBluetooth> BTList = null;
                    if (data instanceof List) {
                        BTList = (List) data;
                    }
                    getListener().onBluetoothChanged(arg1, BTList);
                    lastReportTime = now;
                }
            }
        }
    }
}
