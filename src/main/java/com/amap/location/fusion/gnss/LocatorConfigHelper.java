package com.amap.location.fusion.gnss;

public class LocatorConfigHelper {
}
