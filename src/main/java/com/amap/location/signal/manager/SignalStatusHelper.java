package com.amap.location.signal.manager;

public class SignalStatusHelper {
}
