package com.amap.location.support.signal.bluetooth;

import com.amap.location.support.bean.bluetooth.AmapBluetooth;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

public interface IBluetoothManager {

    boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper);

    boolean removeBluetoothChangedListener(AmapBluetoothListener listener);

    boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper);

    boolean removeIBeaconUpdate(AmapIBeaconListener listener);

    List<AmapBluetooth> getBondBluetooth();

    List<AmapBluetooth> getIBeaconNow(int bluetoothType);

    boolean isBluetoothEnable();

    boolean isSupportBle();

    boolean startScan(int bluetoothType);
}
