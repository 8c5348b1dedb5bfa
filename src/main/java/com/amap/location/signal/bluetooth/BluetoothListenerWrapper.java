/*
 * Delivers bluetooth change messages to one AmapBluetoothListener on its looper. Message code 1
 * carries a type mask in arg1 and a device list in data. An exception thrown by the listener is
 * logged, not rethrown.
 */
package com.amap.location.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.bluetooth.AmapBluetoothListener;

import java.util.List;

public class BluetoothListenerWrapper extends ListenerWrapper<AmapBluetoothListener> {

    public BluetoothListenerWrapper(AmapBluetoothListener listener, AmapLooper looper) {
        super(listener, looper);
    }

    @Override
    public void handleMessage(int what, int arg1, int arg2, Object data) {
        // Example of the mask test: a listener with mask 3 gets arg1 2, since 2 & 3 == 2, but a
        // listener with mask 2 skips arg1 3, since 3 & 2 == 2, not 3.
        if (what == 1) {
            try {
                // deliver only if the listener asked for every type bit in arg1
                if ((arg1 & getListener().getBluetoothType()) == arg1) {
                    List<AmapBluetooth> BTList = null;
                    // A data object that is not a List reaches the listener as a null list instead
                    // of failing the cast.
                    if (data instanceof List) {
                        BTList = (List) data;
                    }
                    getListener().onBluetoothChanged(arg1, BTList);
                }
            } catch (Exception e) {
                ALLog.e("BluetoothListenerWrapper", e);
            }
        }
    }
}
