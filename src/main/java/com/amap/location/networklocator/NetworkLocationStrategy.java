package com.amap.location.networklocator;

public interface NetworkLocationStrategy {
}
