package com.amap.location.networklocator.config;

public class NetworkStateProvider {
}
