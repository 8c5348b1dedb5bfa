package com.amap.location.networklocator;

public class FeatureSwitches {
}
