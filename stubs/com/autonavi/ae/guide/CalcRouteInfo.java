package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's CalcRouteInfo (outside code): the outcome of a route calculation. */
public class CalcRouteInfo {
    public int mode;
    public int type;
    public int errorCode;
    public int state;
}
