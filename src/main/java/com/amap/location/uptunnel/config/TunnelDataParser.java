package com.amap.location.uptunnel.config;

public class TunnelDataParser {
}
