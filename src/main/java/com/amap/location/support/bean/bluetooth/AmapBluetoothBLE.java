package com.amap.location.support.bean.bluetooth;

/**
 * 低功耗蓝牙广播：bytes 为广播原始数据
 */
public class AmapBluetoothBLE extends AmapBluetooth {

    public byte[] bytes;
    public int txPower;
}
