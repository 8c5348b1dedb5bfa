package com.amap.location.offline2;

public class LocationConfig2 {
}
