package com.autonavi.ae.maps;

/** Stand-in for the navigation engine's CoreMapOperatorStatus (outside code): the camera the engine asks for; each part counts only if its flag is set. */
public class CoreMapOperatorStatus {
    public double mapCenterLon;
    public double mapCenterLat;
    public float screenAnchorX;
    public float screenAnchorY;
    public float mapAngle;
    public float cameraDegree;
    public float mapLevel;
    /** Animation time in ms; 0 moves at once. */
    public long duration;
    public boolean isMapCenterValid;
    public boolean isMapProjectValid;
    public boolean isMapAngleValid;
    public boolean isCameraDegreeValid;
    public boolean isMapLevelValid;
}
