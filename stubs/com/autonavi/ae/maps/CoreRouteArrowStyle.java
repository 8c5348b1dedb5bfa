package com.autonavi.ae.maps;

/** Stand-in for the navigation engine's CoreRouteArrowStyle (outside code): only the members the app calls. */
public class CoreRouteArrowStyle {
}
