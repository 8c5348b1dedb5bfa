package com.amap.location.signal.impl.bluetooth;

public class SystemCellManager {
}
