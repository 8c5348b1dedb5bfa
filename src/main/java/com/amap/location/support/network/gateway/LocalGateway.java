package com.amap.location.support.network.gateway;

public class LocalGateway {
}
