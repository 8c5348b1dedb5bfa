package com.amap.location.offline;

public class CacheConfig {
}
