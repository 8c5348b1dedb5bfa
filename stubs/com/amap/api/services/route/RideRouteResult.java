package com.amap.api.services.route;

/** Stand-in for the search SDK's RideRouteResult (outside code): plain data the engine would fill. */
public class RideRouteResult {
}
