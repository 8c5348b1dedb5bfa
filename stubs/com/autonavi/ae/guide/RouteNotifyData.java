package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's RouteNotifyData (outside code): a route notice from the engine. */
public class RouteNotifyData {
    public int notifyType;
    public boolean success;
    public int distance;
    public double latitude;
    public double longitude;
    public String roadName;
    public String reason;
    public String subTitle;
}
