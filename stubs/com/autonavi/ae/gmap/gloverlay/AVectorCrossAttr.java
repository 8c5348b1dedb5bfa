package com.autonavi.ae.gmap.gloverlay;

import android.graphics.Rect;

/** Stand-in for the navigation engine's AVectorCrossAttr (outside code): the look of a drawn junction view. */
public class AVectorCrossAttr {
    public Rect stAreaRect;
    public int stAreaColor;
    public int fArrowBorderWidth;
    public int stArrowBorderColor;
    public int fArrowLineWidth;
    public int stArrowLineColor;
    public boolean dayMode;
}
