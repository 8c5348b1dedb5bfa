package com.amap.location.type.location;

public class LocationMatch {
}
