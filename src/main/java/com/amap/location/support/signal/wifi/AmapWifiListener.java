package com.amap.location.support.signal.wifi;

import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.List;

public abstract class AmapWifiListener {

    public abstract void onWifiInfoChanged(List<AmapWifi> wifis, boolean refresh);
}
