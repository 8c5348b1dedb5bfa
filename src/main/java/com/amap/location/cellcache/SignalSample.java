package com.amap.location.cellcache;

public interface SignalSample {
}
