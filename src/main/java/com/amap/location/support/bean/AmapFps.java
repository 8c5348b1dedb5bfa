package com.amap.location.support.bean;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次网络定位用的指纹：基站、WiFi 以及部分传感器和卫星信号概况
 */
public class AmapFps {

    public AmapCell mainCell;
    public List<AmapCell> cells = new ArrayList<>();
    public AmapWifi mainWifi;
    public List<AmapWifi> wifis = new ArrayList<>();
    public String networkOperator;
    /** 基站数据更新时的开机时间（ms） */
    public long cellUpdateSystemTime;
    /** [0] 全部卫星数，[1] 载噪比达到 20 的卫星数 */
    public int[] cn0Count = new int[2];
    public float lightSensorValue;
    public float pressureSensorValue;
}
