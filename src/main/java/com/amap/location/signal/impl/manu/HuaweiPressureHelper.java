package com.amap.location.signal.impl.manu;

public class HuaweiPressureHelper {
}
