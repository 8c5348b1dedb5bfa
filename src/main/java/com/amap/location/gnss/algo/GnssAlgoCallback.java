package com.amap.location.gnss.algo;

public abstract class GnssAlgoCallback {
}
