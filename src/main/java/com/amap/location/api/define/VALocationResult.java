package com.amap.location.api.define;

public class VALocationResult {
}
