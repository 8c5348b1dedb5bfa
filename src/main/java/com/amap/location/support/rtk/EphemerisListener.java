package com.amap.location.support.rtk;

public abstract class EphemerisListener {
}
