package com.amap.location.support.bean.bluetooth;

/**
 * iBeacon 广播，distance 为按 txPower 与 rssi 估算的距离（m）
 */
public class AmapBluetoothIBeacon extends AmapBluetoothBLE {

    public String uuid;
    public int major;
    public int minor;
    public double distance;
}
