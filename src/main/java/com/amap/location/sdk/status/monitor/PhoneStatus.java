package com.amap.location.sdk.status.monitor;

public class PhoneStatus {
}
