package com.amap.location.gnss;

public class GnssFixManager {
}
