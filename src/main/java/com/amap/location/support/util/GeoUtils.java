package com.amap.location.support.util;

public class GeoUtils {
}
