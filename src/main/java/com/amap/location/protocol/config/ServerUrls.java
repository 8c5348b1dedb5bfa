package com.amap.location.protocol.config;

public class ServerUrls {
}
