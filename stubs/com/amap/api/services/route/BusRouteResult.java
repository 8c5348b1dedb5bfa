package com.amap.api.services.route;

/** Stand-in for the search SDK's BusRouteResult (outside code): plain data the engine would fill. */
public class BusRouteResult {
}
