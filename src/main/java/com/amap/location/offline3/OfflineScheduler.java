package com.amap.location.offline3;

public abstract class OfflineScheduler {
}
