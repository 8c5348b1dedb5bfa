package com.amap.api.navi.model;

/** Stand-in for the navi SDK's RouteOverlayOptions (outside code): only the members the app calls. */
public class RouteOverlayOptions {
}
