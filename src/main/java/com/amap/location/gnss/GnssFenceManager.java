package com.amap.location.gnss;

public class GnssFenceManager {
}
