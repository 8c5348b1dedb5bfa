package com.amap.location.tunnel;

public class TunnelState {
}
