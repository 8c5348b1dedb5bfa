package com.amap.location.networklocator.config;

public interface LocationProvider {
}
