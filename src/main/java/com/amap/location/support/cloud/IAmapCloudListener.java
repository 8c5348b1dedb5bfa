package com.amap.location.support.cloud;

public abstract class IAmapCloudListener {
}
