package com.amap.location.support.uptunnel;

public class UpTunnel {
}
