package com.amap.location.support.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;

import java.util.List;

public interface AmapBluetoothListener {

    int getBluetoothType();

    void onBluetoothChanged(int type, List<AmapBluetooth> bluetoothList);
}
