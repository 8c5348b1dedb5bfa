package com.amap.location.protocol;

public class RequestModel {
}
