package com.amap.location.protocol;

public class ProtocolRequestBase {
}
