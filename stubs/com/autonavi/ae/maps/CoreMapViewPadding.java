package com.autonavi.ae.maps;

/** Stand-in for the navigation engine's CoreMapViewPadding (outside code): the map's padding and projection centre. */
public class CoreMapViewPadding {
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int screenWidth;
    public int screenHeight;
    public float widthProjectRatio;
    public float heightProjectRatio;
}
