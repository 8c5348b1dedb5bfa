package com.amap.location.support.bean.wifi;

public class AmapWifi {
}
