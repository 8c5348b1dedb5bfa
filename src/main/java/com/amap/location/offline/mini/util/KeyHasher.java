package com.amap.location.offline.mini.util;

public class KeyHasher {
}
