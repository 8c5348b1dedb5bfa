package com.amap.location.fusion.original;

public class LocationProvider {
}
