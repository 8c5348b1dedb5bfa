package com.amap.location.fusion.iod;

public class FilterConfig {
}
