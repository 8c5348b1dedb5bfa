package com.amap.location.support.util;

public class PeakTimesHelper {
}
