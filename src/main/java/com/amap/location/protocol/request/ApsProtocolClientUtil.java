package com.amap.location.protocol.request;

public class ApsProtocolClientUtil {
}
