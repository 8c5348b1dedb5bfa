package com.amap.location.uptunnel;

public class TunnelConfig {
}
