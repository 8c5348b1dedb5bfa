package com.amap.location.support.network;

public class HttpRequestHelper {
}
