package com.autonavi.ae.maps;

/** Stand-in for the navigation engine's CoreRoutePassLineColor (outside code): only the members the app calls. */
public class CoreRoutePassLineColor {
}
