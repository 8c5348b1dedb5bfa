package com.amap.location.support.nl;

public class NetworkLocatorParam {
}
