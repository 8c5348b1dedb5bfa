package com.amap.location.protocol.request;

public class ApsRequestBuilder {
}
