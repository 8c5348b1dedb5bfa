package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's NaviFacility (outside code): a service area or toll gate ahead. */
public class NaviFacility {
    public String name;
    public int type;
    public double lat;
    public double lon;
    public int remainDist;
}
