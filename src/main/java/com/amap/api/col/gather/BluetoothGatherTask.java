/*
 * Tracks whether an iBeacon scan reports a connected beacon whose sub-device type equals the
 * configured deviceType. It stores 1 or 0 in the inherited state and calls the listener when that
 * value changes. start registers the scan callback on the handler's looper only when Bluetooth is
 * enabled, and stop unregisters it.
 */
package com.amap.api.col.gather;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.bean.bluetooth.AmapBluetoothIBeacon;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.bluetooth.AmapIBeaconListener;

import java.util.List;

/**
 * @Title BluetoothGatherTask.java
 */
public final class BluetoothGatherTask extends GatherTask {
    private PlainItem config;

    public BluetoothGatherTask(AmapLooper looper, GatherListener listener, PlainItem config) {
        super(looper, listener);
        this.config = config;
    }

    private AmapIBeaconListener beaconListener = new AmapIBeaconListener() {
        @Override
        public long getInterval() {
            // The scan interval is read from the PlainItem given to the constructor, so config
            // must be non-null by the time the callback is registered.
            return config.interval;
        }

        @Override
        public void onBluetoothChanged(int type, List<AmapBluetooth> scanResult) {
            boolean connected = false;
            int subType = 0;
            // A null or empty scan result leaves state and lastState untouched, so an empty scan
            // does not count as losing the beacon.
            if (scanResult != null && scanResult.size() > 0) {
                for (int i=0; i<scanResult.size(); i++) {
                    AmapBluetooth amapBluetooth = scanResult.get(i);
                    if (amapBluetooth instanceof AmapBluetoothIBeacon) {
                        AmapBluetoothIBeacon bluetoothIBeacon = (AmapBluetoothIBeacon) amapBluetooth;
                        if (bluetoothIBeacon.connected) {
                            connected = true;
                            // Only the first connected iBeacon in the list is used; later ones are
                            // ignored even if their sub-type would match.
                            subType = bluetoothIBeacon.subDeviceType;
                            break;
                        }
                    }
                }
                // The conditional operator binds last, so this reads as (connected && subType
                // matches) ? 1 : 0.
                state = connected && (subType == config.deviceType) ? 1 : 0;
                // lastState starts at -1, so the first non-empty scan always notifies.
                if (lastState != state) {
                    listener.onStateChanged();
                }
                lastState = state;
            }
        }

        @Override
        public int getBluetoothType() {
            return 2;
        }
    };

    @Override
    public void stop() {
        AmapContext.getSignalManager().getBluetooth().removeIBeaconUpdate(beaconListener);
    }

    @Override
    public boolean isActive() {
        return state == 1;
    }

    @Override
    public void start() {
        if (AmapContext.getSignalManager().getBluetooth().isBluetoothEnable()) {
            AmapContext.getSignalManager().getBluetooth()
                    .requestIBeaconUpdate(beaconListener, handler.getLooper());
        }
    }
}
