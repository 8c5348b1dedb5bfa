package com.amap.location.support.util;

public class DataTypeUtils {
}
