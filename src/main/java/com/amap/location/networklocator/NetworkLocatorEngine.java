package com.amap.location.networklocator;

public class NetworkLocatorEngine {
}
