package com.amap.location.sdk.config;

public class CloudConfigUpdater {
}
