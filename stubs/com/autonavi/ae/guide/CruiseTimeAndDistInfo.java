package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's CruiseTimeAndDistInfo (outside code): time and distance driven while cruising. */
public class CruiseTimeAndDistInfo {
    public int driveTime;
    public int driveDist;
}
