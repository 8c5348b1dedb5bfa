package com.autonavi.ae.maps;

/** Stand-in for the navigation engine's CoreRouteArrowStyle (outside code): the turn arrow's look. */
public class CoreRouteArrowStyle {
    public boolean is3d;
    public float width;
    public int surfaceColor;
    public int wallColor;
}
