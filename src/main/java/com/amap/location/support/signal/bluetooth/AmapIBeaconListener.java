package com.amap.location.support.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;

import java.util.List;

/**
 * iBeacon 扫描结果监听，getInterval 为期望的扫描间隔（ms）
 */
public abstract class AmapIBeaconListener {

    public int getBluetoothType() {
        return 0;
    }

    public long getInterval() {
        return 0;
    }

    public abstract void onBluetoothChanged(int bluetoothType, List<AmapBluetooth> list);
}
