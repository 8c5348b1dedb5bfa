package com.amap.location.support.cloud;

public class AmapCloudManager {
}
