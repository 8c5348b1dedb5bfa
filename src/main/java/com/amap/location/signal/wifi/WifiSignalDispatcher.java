package com.amap.location.signal.wifi;

public class WifiSignalDispatcher {
}
