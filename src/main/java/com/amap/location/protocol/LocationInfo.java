package com.amap.location.protocol;

public abstract class LocationInfo {
}
