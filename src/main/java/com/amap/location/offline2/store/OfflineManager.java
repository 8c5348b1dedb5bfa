package com.amap.location.offline2.store;

public class OfflineManager {
}
