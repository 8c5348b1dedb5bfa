package com.amap.location.support.rtk;

public class EphemerisManager {
}
