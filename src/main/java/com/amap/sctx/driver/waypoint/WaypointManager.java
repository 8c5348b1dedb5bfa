package com.amap.sctx.driver.waypoint;

public final class WaypointManager {
}
