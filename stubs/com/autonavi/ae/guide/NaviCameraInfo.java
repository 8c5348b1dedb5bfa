package com.autonavi.ae.guide;

/** Stand-in for the navigation engine's NaviCameraInfo (outside code): a road camera ahead. */
public class NaviCameraInfo {
    public int type;
    public int speed;
    public double lat;
    public double lon;
    public int distance;
    public int roadClass;
    public int intervalLength;
    public int intervalRemainDistance;
    public int intervalAverageSpeed;
    public int intervalReasonableSpeedInRemainDist;
}
