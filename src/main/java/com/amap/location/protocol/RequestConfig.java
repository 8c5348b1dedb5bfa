package com.amap.location.protocol;

public class RequestConfig {
}
