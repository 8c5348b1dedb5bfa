package com.amap.sctx.driver.forbidparkingarea.core;

public final class ForbidParkingAreaManager {
}
