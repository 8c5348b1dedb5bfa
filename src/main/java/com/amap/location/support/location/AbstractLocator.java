package com.amap.location.support.location;

public class AbstractLocator {
}
