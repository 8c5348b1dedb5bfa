package com.amap.sctx.driver;

public final class DriverData {
}
