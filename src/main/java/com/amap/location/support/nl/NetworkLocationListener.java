package com.amap.location.support.nl;

public abstract class NetworkLocationListener {
}
