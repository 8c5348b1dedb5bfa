package com.amap.location.support.gnssblockstate;

public class GnssBlockState {
}
