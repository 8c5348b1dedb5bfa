package com.amap.location.support.bean.bluetooth;

/**
 * 一个蓝牙设备。mac 按 48 位整数保存，systemTickTime 为扫描到时的开机时间（ms）
 */
public class AmapBluetooth {

    public long mac;
    public String name;
    public int rssi;
    public int type;
    public boolean bonded;
    public boolean connected;
    public long systemTickTime;
    public long systemUtcTime;
    public int mainDeviceType;
    public int subDeviceType;
}
