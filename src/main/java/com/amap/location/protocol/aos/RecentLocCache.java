package com.amap.location.protocol.aos;

public class RecentLocCache {
}
