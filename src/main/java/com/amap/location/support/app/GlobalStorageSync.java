package com.amap.location.support.app;

public class GlobalStorageSync {
}
