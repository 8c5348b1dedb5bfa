package com.amap.location.sdk.discern;

public class DiscernConfig {
}
