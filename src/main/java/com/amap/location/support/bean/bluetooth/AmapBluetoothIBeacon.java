package com.amap.location.support.bean.bluetooth;

public class AmapBluetoothIBeacon {
}
