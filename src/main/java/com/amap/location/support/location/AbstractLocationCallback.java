package com.amap.location.support.location;

public abstract class AbstractLocationCallback {
}
