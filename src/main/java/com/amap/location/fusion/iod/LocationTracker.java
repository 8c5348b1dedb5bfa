package com.amap.location.fusion.iod;

public interface LocationTracker {
}
