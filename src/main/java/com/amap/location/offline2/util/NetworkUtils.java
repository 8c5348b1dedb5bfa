package com.amap.location.offline2.util;

public class NetworkUtils {
}
